/*
 * Drives the pull-to-refresh video grid: pulling down reloads the first 25 items of the selected
 * category, and pulling up requests the next 10 in append mode. Both paths set
 * AppConstants.isRefreshing and share home.pageOffset, which pull-down resets and pull-up
 * advances, while home.maxItems limits paging. With no network, or no items left, the grid's
 * refresh indicator is closed right here.
 */
package unnamed;

import android.text.format.DateUtils;
import android.widget.GridView;

import com.torletia.hitv.AHome;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final AHome home;

    public PullToRefreshListener(AHome home) {
        this.home = home;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (AppUtils.isNetworkAvailable()) {
            AppConstants.isRefreshing = true;
            // The last-updated label shows the current date and time in abbreviated form.
            String label = DateUtils.formatDateTime(home.getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Resetting the offset makes the next pull-up continue right after the first 25 items.
            home.pageOffset = 0;
            AHome.loadVideoPage(home, 25, 0,
                    AppConstants.selectedItem, false);
        } else {
            AppUtils.showToast("Internet connection is not available", home);
            home.videoGrid.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (AppUtils.isNetworkAvailable()) {
            AppConstants.isRefreshing = true;
            // Pulling up advances the offset past the page shown before loading: 25 after the first
            // page, 10 after later ones. With maxItems 45, offsets 25 and 35 load and 45 does not.
            home.pageOffset += home.pageOffset == 0 ? 25 : 10;

            // maxItems - 1 is the last zero-based offset that exists, so a larger offset would ask
            // for items past the end.
            if (home.pageOffset <= home.maxItems - 1) {
                try {
                    AHome.loadVideoPage(home, 10,
                            home.pageOffset, AppConstants.selectedItem, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                home.videoGrid.onRefreshComplete();
            }
        } else {
            AppUtils.showToast("Internet connection is not available", home);
            home.videoGrid.onRefreshComplete();
        }
    }
}
