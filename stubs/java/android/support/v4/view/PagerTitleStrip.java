package android.support.v4.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the support library's PagerTitleStrip, with the members the app's code reaches (the
 * library keeps them package-private): a row of the titles of the pages before, at and after the
 * page it shows; mPager is its pager.
 */
public class PagerTitleStrip extends LinearLayout {

	public ViewPager mPager;
	private final TextView[] titles = new TextView[3];
	private int page = -1;

	public PagerTitleStrip(Context context, ViewPager pager) {
		super(context);
		mPager = pager;
		for (int i = 0; i < titles.length; i++) {
			titles[i] = new TextView(context);
			addView(titles[i]);
		}
	}

	/**
	 * Shows the titles around the given item of the adapter.
	 */
	public void updateText(int currentItem, PagerAdapter adapter) {
		page = currentItem;
		for (int i = 0; i < titles.length; i++) {
			int item = currentItem + i - 1;
			titles[i].setText(adapter != null && item >= 0 && item < adapter.getCount() ? adapter.getPageTitle(item) : null);
		}
	}

	/**
	 * Follows the pager's scroll: shows the titles around position (the offset is not drawn).
	 */
	public void updateTextPositions(int position, float positionOffset) {
		if (position != page) {
			updateText(position, mPager.getAdapter());
		}
	}

	/**
	 * Shows the new adapter's titles.
	 */
	public void updateAdapter(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
		updateText(mPager.getCurrentItem(), newAdapter);
	}
}
