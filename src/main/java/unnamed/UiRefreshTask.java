/*
 * Runs on the UI thread after a feed load: hands home.homeVideos to AHome.bindVideoList, ends the
 * grid's refresh animation and hides progress.
 */
package unnamed;

import com.torletia.hitv.AHome;

class UiRefreshTask implements Runnable {
    final VideoFeedLoader loader;

    UiRefreshTask(VideoFeedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        AHome.bindVideoList(loader.home, loader.home.homeVideos);
        loader.home.videoGrid.onRefreshComplete();
        AppUtils.hideProgress();
    }
}
