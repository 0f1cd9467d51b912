/*
 * Picks a touch-slop implementation once in a static initializer: TouchSlopImpl on Honeycomb and
 * later, LegacyViewConfigImpl otherwise. getScaledTouchSlop delegates to it.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

/**
 * Helper for accessing features in {@link ViewConfiguration}
 */
public class ViewConfigCompat {
    static TouchSlopProvider sImpl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            sImpl = new TouchSlopImpl();
        } else {
            sImpl = new LegacyViewConfigImpl();
        }
    }

    public static int getScaledTouchSlop(ViewConfiguration config) {
        return sImpl.getTouchSlop(config);
    }
}
