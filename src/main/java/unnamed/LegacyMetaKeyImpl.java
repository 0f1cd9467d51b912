package unnamed;

import android.view.KeyEvent;

/**
 * Meta state tests before Honeycomb, on the shift, alt and sym bits that platform has.
 */
class LegacyMetaKeyImpl implements MetaKeyApi {

	static final int MODIFIERS = KeyEvent.META_SHIFT_ON | KeyEvent.META_ALT_ON | KeyEvent.META_SYM_ON;

	@Override
	public boolean hasMetaState(int metaState, int modifiers) {
		return (metaState & MODIFIERS) == modifiers;
	}

	@Override
	public boolean hasModifiers(int metaState) {
		return (metaState & MODIFIERS) != 0;
	}

}
