/*
 * Checks AHome's per-category video grid. Opening it from a strip header shows a first page of 25
 * videos, and pulling up through PullToRefreshListener appends further pages until the served row
 * count is reached. An offline pull changes nothing. count returns -1 while the grid has no
 * adapter yet, so waitFor keeps polling instead of failing on null.
 */
package com.torletia.hitv;

import static com.torletia.hitv.AppTestSupport.*;
import static org.junit.Assert.*;

import android.widget.ListAdapter;
import android.widget.TextView;

import com.torletia.parsingtemplate.Video_Entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PullToRefreshListener;

@RunWith(RobolectricTestRunner.class)
public class CategoryGridTest extends FeedTestBase {

    /** A strip header opens its category's grid with the first 25 videos. */
    @Test
    public void stripHeaderShowsFirstPage() throws Exception {
        // CFW gets 40 videos so that the first page is cut off at 25.
        feed = serve(feedData("a", 3, 40, 3, 3, 3, 3, 3));
        AHome home = launchHome();
        strip(home, 1).findViewById(R.id.xrellayMenuItem).performClick();
        waitFor(() -> count(home) == 25);
        assertTrue(home.videoGrid.getRefreshableView().isShown());
        assertEquals("CFW", ((TextView) home.findViewById(R.id.xtextVwCate)).getText().toString());
    }

    /** Pull up appends the videos after the first 25 until the row count; offline a toast and nothing loads. */
    @Test
    public void pullUpPagesUntilRowCount() throws Exception {
        // Travel gets 30 videos: a first page of 25 followed by one more page of 5.
        feed = serve(feedData("a", 3, 3, 3, 3, 3, 3, 30));
        AHome home = launchHome();
        strip(home, 6).findViewById(R.id.xrellayMenuItem).performClick();
        waitFor(() -> count(home) == 25);
        PullToRefreshListener pull = new PullToRefreshListener(home);
        pull.onPullUpToRefresh(home.videoGrid);
        // Positions 25 to 29 must hold Travel 26 to 30, so the new page is appended after the
        // first one rather than replacing it.
        waitFor(() -> count(home) >= 30);
        ListAdapter grid = home.videoGrid.getRefreshableView().getAdapter();
        assertEquals("aTravel 26", ((Video_Entity) grid.getItem(25)).getTitle());
        assertEquals("aTravel 30", ((Video_Entity) grid.getItem(29)).getTitle());
        pull.onPullUpToRefresh(home.videoGrid);
        // A pull at the row count loads nothing. idleFor(0) lets any posted work run before the
        // checks, and pageOffset is still expected to move on to 35.
        idleFor(0);
        assertEquals(30, count(home));
        assertEquals(35, home.pageOffset);
        setOnline(false);
        // Offline, the pull is turned away at once, so no wait is needed before checking the toast
        // and the unchanged offset and count.
        pull.onPullUpToRefresh(home.videoGrid);
        assertEquals("Internet connection is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(35, home.pageOffset);
        assertEquals(30, count(home));
    }

    private static int count(AHome home) {
        ListAdapter adapter = home.videoGrid.getRefreshableView().getAdapter();
        return adapter == null ? -1 : adapter.getCount();
    }
}
