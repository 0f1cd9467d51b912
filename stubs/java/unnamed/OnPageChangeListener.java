package unnamed;

/**
 * Stand-in for the support library's ViewPager.OnPageChangeListener under the obfuscated name the
 * app's code uses (no registry serves it under it).
 */
public interface OnPageChangeListener {

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	public void onPageSelected(int position);

	public void onPageScrollStateChanged(int state);
}
