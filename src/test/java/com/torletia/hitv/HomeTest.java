/*
 * Checks AHome's main screen against a served feed. The banner pager holds the Home videos, every
 * other category gets a strip of titled thumbnails, and the same strips come back from the cache
 * when offline. Further tests cover the banner's timed advance and the refresh button. expected
 * builds the awaited text from COUNTS and strips reads the same shape from the views: one line per
 * category, with '|' before each title, so a mismatch shows which strip differs.
 */
package com.torletia.hitv;

import static com.torletia.hitv.AppTestSupport.*;
import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletia.adapter.TopNewsAdapter;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class HomeTest extends FeedTestBase {
    /**
     * Home gets 3 videos so the banner has three pages; CFW gets 9 so its strip reaches the cap of
     * 7.
     */
    private static final int[] COUNTS = {3, 9, 3, 3, 3, 3, 3};

    /** Banner of Home videos, a strip per category of at most 7 with the served pictures; offline a toast and the cache. */
    @Test
    public void homeShowsFeedOnlineAndFromCacheOffline() throws Exception {
        feed = serve(feedData("a", COUNTS));
        AHome home = launchHome();
        assertEquals("aHome 1|aHome 2|aHome 3", String.join("|",
                ((TopNewsAdapter) home.topPager.getAdapter()).topNews.stream().map(v -> v.getTitle()).toList()));
        assertEquals(expected("a"), strips(home));
        ImageView thumbnail = thumbnails(home, 1).getChildAt(0).findViewById(R.id.ximgvwPhotoView);
        View title = thumbnails(home, 1).getChildAt(0).findViewById(R.id.xtxtvwImageTitle);
        // Thumbnail bitmaps and title layout arrive after the strip exists, so both are polled.
        // The awaited pixel is the first pixel of the picture served for CFW 1.
        waitFor(() -> ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF43A047
                && title.getWidth() > 0);
        feed.stop();
        // Set to null so that stopFeed does not stop the server a second time.
        feed = null;
        setOnline(false);
        // This second launch has neither a server nor a network, so its strips can only come from
        // what the first launch cached.
        AHome offline = launchHome();
        assertEquals("Internet connection is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(expected("a"), strips(offline));
    }

    /** The banner advances by itself and keeps its page when rebuilt. */
    @Test
    public void bannerAdvancesAndKeepsPage() throws Exception {
        feed = serve(feedData("a", COUNTS));
        AHome home = launchHome();
        int page = home.topPager.getCurrentItem();
        // Four seconds of main-looper time move the banner on by one page, wrapping back to the
        // start after the third.
        idleFor(4000);
        page = (page + 1) % 3;
        assertEquals(page, home.topPager.getCurrentItem());
        // switchMode rebuilds Home, and the current page must survive the rebuild.
        AHome.switchMode(home, true, false, false, "Home");
        assertEquals(page, home.topPager.getCurrentItem());
    }

    /** The refresh button on Home fetches every category again. */
    @Test
    public void refreshButtonRefetchesCategories() throws Exception {
        feed = serve(feedData("a", COUNTS));
        AHome home = launchHome();
        feed.stop();
        feed = serve(feedData("b", COUNTS));
        // Every cache file is backdated by an hour so that none counts as fresh and the click has
        // to fetch the "b" feed.
        for (File f : new File(Environment.getExternalStorageDirectory() + "/.HiTV/").listFiles()) {
            f.setLastModified(System.currentTimeMillis() - 3600000);
        }
        home.findViewById(R.id.ximgvwrefresh).performClick();
        waitFor(() -> strips(home).equals(expected("b")));
    }

    private static String expected(String tag) {
        StringBuilder s = new StringBuilder();
        for (int c = 1; c < CATEGORIES.length; c++) {
            s.append(CATEGORIES[c]);
            // Math.min applies the cap of 7 per strip: CFW with 9 videos yields titles 1 to 7
            // only.
            for (int n = 1; n <= Math.min(COUNTS[c], 7); n++) {
                s.append('|').append(tag).append(CATEGORIES[c]).append(' ').append(n);
            }
            s.append('\n');
        }
        return s.toString();
    }

    private static String strips(AHome home) {
        StringBuilder s = new StringBuilder();
        // Starts at 1 to skip the banner child.
        for (int c = 1; c < ((ViewGroup) home.findViewById(R.id.xlinlayScrollParent)).getChildCount(); c++) {
            s.append(((TextView) strip(home, c).findViewById(R.id.xtxtvwCategory)).getText());
            ViewGroup t = thumbnails(home, c);
            for (int i = 0; i < t.getChildCount(); i++) {
                s.append('|').append(((TextView) t.getChildAt(i).findViewById(R.id.xtxtvwImageTitle)).getText());
            }
            s.append('\n');
        }
        return s.toString();
    }
}
