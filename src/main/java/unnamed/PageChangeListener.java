/*
 * Records which ViewPager page is selected by copying its index into home.pageIndicatorIndex; the
 * scroll-progress and scroll-state callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.torletia.hitv.AHome;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AHome home;

    public PageChangeListener(AHome home) {
        this.home = home;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index is only stored; nothing here redraws the indicator.
        home.pageIndicatorIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
