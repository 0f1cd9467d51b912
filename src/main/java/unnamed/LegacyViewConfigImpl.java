package unnamed;

import android.view.ViewConfiguration;

/**
 * Touch slop before Honeycomb: the configuration's scaled touch slop.
 */
class LegacyViewConfigImpl implements TouchSlopProvider {

	@Override
	public int getTouchSlop(ViewConfiguration configuration) {
		return configuration.getScaledTouchSlop();
	}

}
