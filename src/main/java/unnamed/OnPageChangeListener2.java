package unnamed;

/**
 * Page change callbacks for scrolling, selection and scroll-state changes, keyed by page number.
 */
public interface OnPageChangeListener2 {

	/**
	 * Page change callback when the page is scrolled.
	 */
	public void onPageScrolled(int pageNum, float positionOffset, int positionOffsetPixels);

	/**
	 * Page change callback when the page is switched to.
	 */
	public void onPageSelected(int pageNum);

	/**
	 * Page change callback on scroll state change.
	 */
	public void onPageScrollStateChanged(int state);

}
