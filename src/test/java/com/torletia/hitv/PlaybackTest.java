/*
 * Checks what tapping a video does. A YouTube link starts AVideoPlayer, which loads the link in a
 * WebView. A .flv link first asks to download and then hands the link to an ACTION_VIEW intent.
 * Offline, a tap starts nothing. Every link comes from AppTestSupport.link, so the expected values
 * are rebuilt the same way.
 */
package com.torletia.hitv;

import static com.torletia.hitv.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends FeedTestBase {

    /** A YouTube thumbnail plays in AVideoPlayer, a .flv banner item asks to download; offline a toast. */
    @Test
    public void tapsPlayTheirLinks() throws Exception {
        feed = serve(feedData("a", 3, 3, 3, 3, 3, 3, 3));
        AHome home = launchHome();
        // The first CFW video has n = 1, and 1 % 3 == 1 makes its link a YouTube link.
        View thumb = thumbnails(home, 1).getChildAt(0).findViewById(R.id.RelativeLayout);
        thumb.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(AVideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(link("CFW", 1), play.getStringExtra("Content"));
        AVideoPlayer player = Robolectric.buildActivity(AVideoPlayer.class, play).setup().get();
        // The player's content view holds the WebView as its first child.
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(link("CFW", 1), shadowOf(web).getLastLoadedUrl());

        // The pager only has views for the pages it has built, so the page is found by its title
        // rather than by index. Home 2 has n % 3 == 2, which gives a .flv link.
        for (int i = 0; i < home.topPager.getChildCount(); i++) {
            View page = home.topPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.xtxtvwviewpagertitle)).getText().equals("aHome 2")) {
                page.findViewById(R.id.ximgvwviewpagertopimage).performClick();
            }
        }
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm Download", shadowOf(ask).getTitle());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work from the confirmed download run before the started intent is read.
        idleFor(0);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link("Home", 2), view.getDataString());

        setOnline(false);
        // Cleared so that a null result proves the offline tap started nothing.
        shadowOf(home).clearNextStartedActivities();
        thumb.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Internet connection is not available", ShadowToast.getTextOfLatestToast());
    }
}
