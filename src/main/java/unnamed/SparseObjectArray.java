/*
 * Maps int keys to objects with two parallel arrays kept sorted by key and searched by binary
 * search. Deleting marks a slot with the DELETED sentinel and sets garbage. gc compacts those
 * slots later: before index-based access (size, keyAt, valueAt) and in put when the arrays are
 * full. Capacity grows through idealArraySize.
 */
package unnamed;

public class SparseObjectArray {
    /**
     * True while any slot holds DELETED; the index-based getters compact first so that positions
     * count only live entries.
     */
    private boolean garbage = false;
    /**
     * The sentinel is compared by identity, so a stored null stays distinct from a deleted entry.
     */
    private static final Object DELETED = new Object();
    private int[] keys;
    private Object[] values;
    private int size;

    public SparseObjectArray() {
        this(10);
    }

    public SparseObjectArray(int initialCapacity) {
        // The default of 10 becomes idealByteArraySize(40) = 52, divided by 4 = 13 slots.
        initialCapacity = idealArraySize(initialCapacity);
        this.keys = new int[initialCapacity];
        this.values = new Object[initialCapacity];
        this.size = 0;
    }

    /**
     * Moves live entries left in order with a read index j and a write index m, so the keys stay
     * sorted.
     */
    private void gc() {
        int i = this.size;
        int m = 0;
        int[] keys = this.keys;
        Object[] values = this.values;
        for (int j = 0; j < i; j++) {
            Object value = values[j];
            if (value == DELETED)
                continue;
            if (j != m) {
                keys[m] = keys[j];
                values[m] = value;
            }
            m++;
        }
        this.garbage = false;
        this.size = m;
    }

    static int idealByteArraySize(int need) {
        for (int i = 4; ; i++) {
            if (i >= 32)
                return need;
            // Returns the smallest 2^i - 12 that is at least need, for i from 4 to 31; larger
            // needs are returned unchanged.
            if (need <= (1 << i) - 12)
                return (1 << i) - 12;
        }
    }

    static int idealArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    public void clear() {
        int i = this.size;
        Object[] values = this.values;
        for (int j = 0; j < i; j++)
            values[j] = null;
        this.size = 0;
        this.garbage = false;
    }

    public void delete(int key) {
        int i = binarySearch(this.keys, 0, this.size, key);
        // A missing key or one already deleted makes delete a no-op.
        if ((i < 0) || (this.values[i] == DELETED))
            return;
        this.values[i] = DELETED;
        this.garbage = true;
    }

    public Object get(int key) {
        return get(key, null);
    }

    public Object get(int key, Object defaultValue) {
        int i = binarySearch(this.keys, 0, this.size, key);
        if ((i < 0) || (this.values[i] == DELETED))
            return defaultValue;
        return this.values[i];
    }

    public int keyAt(int index) {
        if (this.garbage)
            gc();
        // The index counts only live entries and ranges from 0 to size() - 1.
        return this.keys[index];
    }

    public void put(int keyToInsert, Object elementToInsert) {
        int index = binarySearch(this.keys, 0, this.size, keyToInsert);

        //if key already exists, override value
        if (index >= 0) {
            this.values[index] = elementToInsert;
        } else {
            // binarySearch encodes a miss as ~insertionPoint, so ~ recovers where the key belongs.
            index = ~index;

            //if there is a deleted value we can reuse, then do so
            if ((index < this.size) && (this.values[index] == DELETED)) {
                this.keys[index] = keyToInsert;
                this.values[index] = elementToInsert;
                return;
            }

            //if we are too full, and there is garbage to collect, then do so
            if ((this.garbage) && (this.size >= this.keys.length)) {
                gc();
                index = binarySearch(this.keys, 0, this.size, keyToInsert);
                index = ~index;
            }

            if (this.size >= this.keys.length) {
                // Grows to the next ideal size, for example from 13 to idealByteArraySize(56) / 4
                // = 29.
                int size = idealArraySize(this.size + 1);
                int[] keys = new int[size];
                Object[] values = new Object[size];
                System.arraycopy(this.keys, 0, keys, 0, this.keys.length);
                System.arraycopy(this.values, 0, values, 0, this.values.length);
                this.keys = keys;
                this.values = values;
            }

            // Shifts the tail right by one to open the slot at index.
            if (this.size - index != 0) {
                System.arraycopy(this.keys, index, this.keys, index +
                        1, this.size - index);
                System.arraycopy(this.values, index, this.values, index +
                        1, this.size - index);
            }

            this.keys[index] = keyToInsert;
            this.values[index] = elementToInsert;
            this.size += 1;
        }
    }

    public void remove(int key) {
        delete(key);
    }

	/**
	 * Here index is a raw slot position; unlike valueAt, removeAt does not compact first.
	 */
	public void removeAt(int index)
	{
		if (this.values[index] != DELETED)
		{
			this.values[index] = DELETED;
			this.garbage = true;
		}
	}
	
    public int size() {
        if (this.garbage)
            gc();
        return this.size;
    }

    public Object valueAt(int index) {
        if (this.garbage)
            gc();
        return this.values[index];
    }

    /**
     * Keeps array[i1] < value <= array[n] and returns the match index or ~insertionPoint. For
     * example, in [3,7,9], searching 7 gives 1, searching 8 gives ~2 and searching 10 gives ~3.
     */
    private static int binarySearch(int[] array, int start, int length, int value) {
        int n = start + length;
        int i1 = start - 1;

        while (n - i1 > 1) {
            int i2 = (n + i1) / 2;
            if (array[i2] < value) {
                i1 = i2;
            } else {
                n = i2;
            }
        }

        if (n == start + length)
            return ~(start + length);
        else if (array[n] == value)
            return n;
        else
            return ~n;
    }

}
