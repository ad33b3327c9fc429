/*
 * Self-rescheduling banner ticker: each run moves the Home banner on by one page while Home is
 * showing, then posts itself again on bannerHandler.
 */
package unnamed;

import com.torletia.hitv.AHome;

/**
 * Advances the banner while Home is shown, after the last page comes the first, then runs again
 * a few seconds later.
 */
public class HomeRefreshRunnable implements Runnable {
    final AHome home;

    public HomeRefreshRunnable(AHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        // While Home is inactive or the pager has no adapter, the run skips the advance but still
        // reposts below, so the loop keeps ticking.
        if (AHome.homeActive && home.topPager != null && home.topPager.getAdapter() != null) {
            int pages = home.topPager.getAdapter().getCount();
            if (pages > 0) {
                // Wraps around: with 5 pages and page 4 showing, (4 + 1) % 5 gives page 0.
                AHome.updateBannerPage(home, (home.topPager.getCurrentItem() + 1) % pages);
            }
        }
        home.bannerHandler.postDelayed(this, 4000L);
    }
}
