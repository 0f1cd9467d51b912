package android.support.v4.view;

/**
 * Stand-in for the support library's ViewPager: its current item and its adapter, and the page
 * change listener type.
 */
public class ViewPager {

	public int currentItem;
	public PagerAdapter adapter;

	public int getCurrentItem() {
		return currentItem;
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public interface OnPageChangeListener {

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		public void onPageSelected(int position);

		public void onPageScrollStateChanged(int state);
	}
}
