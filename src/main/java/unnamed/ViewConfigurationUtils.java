package unnamed;

import android.view.ViewConfiguration;

/**
 * Wrapper for the touch slop of {@link android.view.ViewConfiguration}.
 */
class ViewConfigurationUtils {

	public static int getTouchSlop(ViewConfiguration configuration) {
		return configuration.getScaledTouchSlop();
	}

}
