package unnamed;

import android.view.KeyEvent;

/**
 * Wrapper for the meta-state methods in {@link android.view.KeyEvent}.
 */
class MetaStateUtils
{        
	static public boolean hasModifiers(int metaState, int modifiers) {
		return KeyEvent.metaStateHasModifiers(metaState, modifiers);
	}
	
	static public boolean hasNoModifiers(int metaState) {
		return KeyEvent.metaStateHasNoModifiers(metaState);
	}
}
