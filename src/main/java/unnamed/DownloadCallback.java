package unnamed;

import android.content.Context;

import org.apache.http.client.methods.HttpGet;

/**
 * Makes the HTTP request through which a Downloader fetches its url.
 */
public interface DownloadCallback {

    /**
     * The request for the download's url, or null when the download is cancelled.
     */
    HttpGet createRequest(Context context, DownloadRequest request);

    HttpGet createRequestWithUrl(Context context, DownloadRequest request, String url);

    /** The url of the last request made. */
    String getUrl();
}
