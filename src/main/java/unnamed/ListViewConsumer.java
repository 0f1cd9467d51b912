package unnamed;

import android.widget.ListView;

/**
 * Single-method hook for code that acts on a given ListView.
 */
public interface ListViewConsumer {

	/**
	 * Apply list view.
	 */
	public void apply(ListView listView);

}
