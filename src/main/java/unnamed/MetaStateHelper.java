/*
 * Chooses one meta-key implementation once, at class load: one for Honeycomb and later, another
 * for older platforms. Each key event's meta state is passed to it for the modifier checks.
 */
package unnamed;

import android.os.Build;
import android.view.KeyEvent;

public class MetaStateHelper {

    static MetaKeyApi impl = null;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new HoneycombMetaKeyImpl();
        } else {
            impl = new LegacyMetaKeyImpl();
        }
    }

    public static boolean hasMetaState(KeyEvent event, int value) {
        return impl.hasMetaState(event.getMetaState(), value);
    }

    public static boolean hasModifiers(KeyEvent event) {
        return impl.hasModifiers(event.getMetaState());
    }
}
