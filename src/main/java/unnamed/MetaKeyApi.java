package unnamed;

/**
 * One platform's way of testing a key event's meta state.
 */
interface MetaKeyApi {

	/**
	 * Whether exactly the given modifiers are pressed.
	 */
	public boolean hasMetaState(int metaState, int modifiers);

	/**
	 * Whether any modifier is pressed.
	 */
	public boolean hasModifiers(int metaState);

}
