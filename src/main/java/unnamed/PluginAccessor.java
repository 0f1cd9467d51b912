/*
 * Reaches into another installed package through reflection and resource lookups. Subclasses set
 * packageName, register public methods by name into a cache and invoke them later. They can also
 * read strings or inflate layouts through the target package's context. Most lookups end in null
 * or a default value instead of throwing, but inflateRemoteLayout can still throw when the package
 * is missing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class PluginAccessor {

    protected String packageName;
    /**
     * Keyed by method name only, so registering two overloads of one name keeps just the last one.
     */
    protected Map cachedMethods;

    public PluginAccessor() {
        cachedMethods = new HashMap();
    }

    protected Object invokeMethod(Object obj, String methodName, Object... args) {
        Object result = null;
        try {
            // An unregistered name gives null, and so does any exception from the call. A null
            // result therefore cannot tell a missing method from one that returned null.
            Method method = (Method) cachedMethods.get(methodName);
            if (method != null) {
                result = method.invoke(obj, args);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    protected void registerMethod(Class cls, String methodName, Class... parameterTypes) {
        try {
            // getMethod finds only public methods, inherited ones included. A missing method
            // throws NoSuchMethodException, which is swallowed, so nothing is cached for that
            // name.
            Method method = cls.getMethod(methodName, parameterTypes);
            if (method != null) {
                cachedMethods.put(methodName, method);
            }
        } catch (Exception ex) {

        }
    }

    protected String getRemoteString(Context context, String remoteString, String defaultValue) {
        try {
            Context remoteContext = getRemoteContext(context);
            if (remoteContext != null) {
                // getIdentifier returns 0 for an absent resource, and that case falls through to
                // defaultValue.
                int id = remoteContext.getResources().getIdentifier(remoteString, "string",
                        packageName);
                if (id > 0) {
                    return remoteContext.getResources().getString(id);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return defaultValue;
    }

    protected Context getRemoteContext(Context context) throws PackageManager.NameNotFoundException {
        if (context.getPackageName().equals(packageName)) {
            return context;
        } else {
            // Loads the other package's code as well as its resources; without
            // CONTEXT_IGNORE_SECURITY the platform refuses code from a package of another uid.
            return context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE);
        }
    }

    protected View inflateRemoteLayout(Context context, String remoteLayout)
            throws PackageManager.NameNotFoundException {
        View view = null;
        Context remoteContext = getRemoteContext(context);
        if (remoteContext != null) {
            // The remote string holds a layout name, which is then resolved to a layout id in the
            // same package. Passing remoteContext here makes getRemoteString reuse it, because its
            // package name equals packageName.
            String layoutName = getRemoteString(remoteContext, remoteLayout, null);
            if (layoutName != null) {
                int layoutResId = remoteContext.getResources().getIdentifier(layoutName, "layout",
                        packageName);
                LayoutInflater inflater = (LayoutInflater) remoteContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(layoutResId, null);
            }
        }
        return view;
    }
}
