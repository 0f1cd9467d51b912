package android.support.v4.view;

/**
 * Stand-in for the support library's PagerAdapter: the number of pages and their titles.
 */
public abstract class PagerAdapter {

	public abstract int getCount();

	public abstract CharSequence getPageTitle(int position);
}
