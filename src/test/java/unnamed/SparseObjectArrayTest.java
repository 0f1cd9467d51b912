/*
 * Fills a sparse object array past its initial capacity of 2 with keys 30 down to 2, removes keys
 * by several methods, and checks lookups, sorted index access and the reuse of a deleted slot.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SparseObjectArrayTest {

	@Test
	public void putGetDeleteAndCompaction() {
		SparseObjectArray a = new SparseObjectArray(2);
		for (int k = 30; k > 0; k -= 2) {
			a.put(k, "v" + k);
		}
		a.put(4, "x");
		a.delete(4);
		a.remove(10);
		// Index 0 holds the smallest key left, 2. The 15 keys minus 4, 10 and 2 leave 12.
		a.removeAt(0);
		assertNull(a.get(4));
		assertEquals("d", a.get(10, "d"));
		assertEquals("v12", a.get(12));
		assertEquals(12, a.size());
		assertEquals(6, a.keyAt(0));
		assertEquals("v30", a.valueAt(11));
		a.delete(8);
		// Putting 8 back fills index 1 again, and the size stays at 12.
		a.put(8, "y");
		assertEquals(12, a.size());
		assertEquals("y", a.valueAt(1));
	}
}
