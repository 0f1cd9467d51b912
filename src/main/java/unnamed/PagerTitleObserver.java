/*
 * Keeps a pager title strip in step with its ViewPager. Scroll offsets move the titles. A page
 * selection while idle, or an adapter data change, redraws the text for the current item. Adapter
 * swaps are passed on to the strip.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;

public class PagerTitleObserver extends DataSetObserver implements ViewPager.OnPageChangeListener, OnPageChangeListener2 {

    final PagerTitleStrip titleStrip;
    /**
     * The last scroll state the pager reported. onPageSelected redraws the titles only while this
     * is 0.
     */
    private int scrollState;

    private PagerTitleObserver(PagerTitleStrip strip) {
        super();
        titleStrip = strip;
    }

    public PagerTitleObserver(PagerTitleStrip strip, AccessMarker accessMarker) {
        this(strip);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int target = position;
        // Beyond half a page the next page becomes the target. Position 2 at offset 0.7 gives 3,
        // while an offset of exactly 0.5 stays at 2.
        if (positionOffset > 0.5F) {
            target = position + 1;
        }
        titleStrip.updateTextPositions(target, positionOffset);
    }

    public void onPageSelected(int position) {
        if (scrollState == 0) {
            titleStrip.updateText(titleStrip.mPager.getCurrentItem(), titleStrip.mPager.getAdapter());
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    public void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        titleStrip.updateAdapter(oldAdapter, newAdapter);
    }

    public void onChanged() {
        titleStrip.updateText(titleStrip.mPager.getCurrentItem(), titleStrip.mPager.getAdapter());
    }
}
