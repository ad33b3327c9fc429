package com.torletia.hitv;

import static com.torletia.hitv.AppTestSupport.*;
import static org.junit.Assert.*;

import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PullToRefreshListener;

@RunWith(RobolectricTestRunner.class)
public class CategoryGridTest extends FeedTestBase {

    /** J8: a strip header opens its category's grid with the first 25 videos. */
    @Test
    public void stripHeaderShowsFirstPage() throws Exception {
        feed = serve(feedData("a", 3, 40, 3, 3, 3, 3, 3));
        AHome home = launchHome();
        strip(home, 1).findViewById(R.id.xrellayMenuItem).performClick();
        waitFor(() -> count(home) == 25);
        assertTrue(home.videoGrid.getRefreshableView().isShown());
        assertEquals("CFW", ((TextView) home.findViewById(R.id.xtextVwCate)).getText().toString());
    }

    /** J8: pull up appends 10 until the row count; offline a toast and nothing loads. */
    @Test
    public void pullUpPagesUntilRowCount() throws Exception {
        feed = serve(feedData("a", 3, 3, 3, 3, 3, 3, 20));
        AHome home = launchHome();
        strip(home, 6).findViewById(R.id.xrellayMenuItem).performClick();
        waitFor(() -> count(home) == 20);
        PullToRefreshListener pull = new PullToRefreshListener(home);
        pull.onPullUpToRefresh(home.videoGrid);
        waitFor(() -> count(home) == 30);
        pull.onPullUpToRefresh(home.videoGrid);
        idleFor(0);
        assertEquals(30, count(home));
        assertEquals(20, home.pageIndex2);
        setOnline(false);
        pull.onPullUpToRefresh(home.videoGrid);
        assertEquals("Internet connection is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(20, home.pageIndex2);
        assertEquals(30, count(home));
    }

    private static int count(AHome home) {
        ListAdapter adapter = home.videoGrid.getRefreshableView().getAdapter();
        return adapter == null ? -1 : adapter.getCount();
    }
}
