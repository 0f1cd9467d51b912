package unnamed;

/**
 * An item that SortableItemComparator sorts by its order, lowest first.
 */
public class SortableItem {

	public int order;

}
