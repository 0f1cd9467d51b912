package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP helpers, and the settings that point the server URLs elsewhere (the shared preferences file
 * "env_preferences"; a key that is not set there keeps the built-in value).
 */
public class NetUtils {

    static final String PREFERENCES_NAME = "env_preferences";

    private NetUtils() {
    }

    public static String getPreference(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key,
                defValue);
    }

    /**
     * The device id, or "" when the phone service does not give it.
     */
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            // not allowed to read the phone state
        }
        return imei == null ? "" : imei;
    }

    /**
     * A client with a 20 second connect timeout and a 30 second read timeout.
     */
    public static HttpClient createHttpClient() {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams params = client.getParams();
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        return client;
    }

    /**
     * A GET of the url; withUserAgent names this package and its version to the server, noCache
     * asks for a fresh answer rather than a cached one.
     */
    public static HttpGet createGet(Context context, String url, boolean withUserAgent,
            boolean noCache) {
        HttpGet get = new HttpGet(url);
        if (withUserAgent) {
            get.setHeader("User-Agent", context.getPackageName() + "/"
                    + ClockUtils.getPackageVersionCode(context, context.getPackageName()));
        }
        if (noCache) {
            get.setHeader("Cache-Control", "no-cache");
        }
        return get;
    }

    public static InputStream readBody(HttpResponse response) throws IOException {
        return response.getEntity().getContent();
    }
}
