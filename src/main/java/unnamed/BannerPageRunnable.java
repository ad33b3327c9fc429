/*
 * Holds one target page index and, when run, makes it the Home banner pager's current item; it
 * holds no other state.
 */
package unnamed;

import com.torletia.hitv.AHome;

/**
 * Runs on the UI thread: moves the banner to the given page.
 */
public class BannerPageRunnable implements Runnable {
    final AHome home;
    private final int page;

    public BannerPageRunnable(AHome home, int page) {
        this.home = home;
        this.page = page;
    }

    @Override
    public void run() {
        home.topPager.setCurrentItem(page);
    }
}
