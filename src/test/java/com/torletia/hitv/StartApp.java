/*
 * Chains the launch in the order Android would: the feed server first, then the splash built from
 * a launcher intent, then the home activity built from the exact intent the splash started. The
 * home activity is read only after its banner pager exists. Its category label, banner entries and
 * each strip's thumbnail titles are then gathered into one printed string.
 */
package com.torletia.hitv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletia.adapter.TopNewsAdapter;
import com.torletia.parsingtemplate.Video_Entity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videofeed.FeedServer;

/**
 * Starts the app in its host: the feed replacement of stubs/, then ASplash under Robolectric as
 * Android launches it; the splash hands over, and the screen it reaches is printed. Not a test:
 * run it with  mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FeedServer feed = AppTestSupport.serve(new File("stubs/feed/videos.tsv"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ASplash splash = Robolectric.buildActivity(ASplash.class, launch).setup().get();
        // Time is advanced 2000 ms before asking which activity the splash started;
        // getNextStartedActivity returns null if none was started by then.
        AppTestSupport.idleFor(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        AHome home = Robolectric.buildActivity(AHome.class, next).setup().get();
        // The banner pager and its adapter are read below, so this field must be set before going
        // on.
        AppTestSupport.waitFor(() -> home.topPager != null);

        StringBuilder screen = new StringBuilder("\n=== " + home.getClass().getSimpleName() + ": "
                + ((TextView) home.findViewById(R.id.xtextVwCate)).getText() + " ===\nBanner:\n");
        for (Video_Entity video : ((TopNewsAdapter) home.topPager.getAdapter()).topNews) {
            screen.append("  ").append(video.getTitle()).append("  [").append(video.getVideoUrl()).append("]\n");
        }
        // Index 0 of categories gets no strip here; strips and thumbnails are looked up from index
        // 1 up to size - 1.
        for (int c = 1; c < home.categories.size(); c++) {
            screen.append(((TextView) AppTestSupport.strip(home, c).findViewById(R.id.xtxtvwCategory)).getText()).append(":\n");
            ViewGroup thumbnails = AppTestSupport.thumbnails(home, c);
            for (int i = 0; i < thumbnails.getChildCount(); i++) {
                screen.append("  ").append(((TextView) thumbnails.getChildAt(i).findViewById(R.id.xtxtvwImageTitle)).getText()).append('\n');
            }
        }
        System.out.println(screen);
        feed.stop();
    }
}
