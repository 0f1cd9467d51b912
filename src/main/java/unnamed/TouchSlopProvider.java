package unnamed;

import android.view.ViewConfiguration;

/**
 * One platform's way of reading the touch slop from a ViewConfiguration.
 */
interface TouchSlopProvider {

	public int getTouchSlop(ViewConfiguration configuration);

}
