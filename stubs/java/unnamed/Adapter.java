package unnamed;

/**
 * Stand-in for the support library's PagerAdapter under the obfuscated name the app's code uses (no
 * registry serves it under it): the number of pages and their titles.
 */
public abstract class Adapter {

	public abstract int getCount();

	public abstract CharSequence getPageTitle(int position);
}
