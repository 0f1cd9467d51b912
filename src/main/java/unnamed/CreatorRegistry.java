package unnamed;

import java.util.ArrayList;

/**
 * Keeps the factories that ParcelableCompat has made creators for.
 */
class CreatorRegistry {

	static final ArrayList factories = new ArrayList();

	static void register(ParcelableFactory factory) {
		factories.add(factory);
	}

}
