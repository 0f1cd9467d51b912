/*
 * Supplies the touch slop for a ViewConfiguration by forwarding to
 * ViewConfigurationUtils.getTouchSlop.
 */
package unnamed;

import android.view.ViewConfiguration;

class TouchSlopImpl implements TouchSlopProvider {

	@Override
	public int getTouchSlop(ViewConfiguration configuration) {
		return ViewConfigurationUtils.getTouchSlop(configuration);
	}

}
