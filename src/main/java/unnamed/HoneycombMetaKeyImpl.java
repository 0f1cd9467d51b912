package unnamed;

/**
 * Meta state tests through the KeyEvent methods that Honeycomb added.
 */
class HoneycombMetaKeyImpl implements MetaKeyApi {

	@Override
	public boolean hasMetaState(int metaState, int modifiers) {
		return MetaStateUtils.hasModifiers(metaState, modifiers);
	}

	@Override
	public boolean hasModifiers(int metaState) {
		return !MetaStateUtils.hasNoModifiers(metaState);
	}

}
