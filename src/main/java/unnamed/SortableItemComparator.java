/*
 * Orders SortableItems by their order field using the sign of the difference, e.g. orders 3 and 7
 * give -4, so the lower order sorts first.
 */
package unnamed;

import java.util.Comparator;

public final class SortableItemComparator implements Comparator {

	@Override
	public int compare(Object item1, Object item2) {
		return compareByOrder((SortableItem) item1, (SortableItem) item2);
	}

	public int compareByOrder(SortableItem item1, SortableItem item2) {
		return (item1.order - item2.order);
	}

}
