/*
 * Checks the controls around AHome's main screen: the sliding category menu with its sharing
 * footer, the info button, the first-launch help overlay, the exit dialog and the interstitial ad.
 * setUp serves a feed with four Fashion videos and launches Home. Every test therefore starts from
 * a loaded screen whose launch has already queued the help overlay and the ad request.
 */
package com.torletia.hitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.InterstitialAdListener;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends FeedTestBase {
    private AHome home;

    @Before
    public void setUp() throws Exception {
        // Fashion gets 4 videos, which is the count that slidingMenu finally waits for in the
        // grid.
        feed = AppTestSupport.serve(AppTestSupport.feedData("m", 2, 2, 4, 2, 2, 2, 2));
        home = AppTestSupport.launchHome();
    }

    /** The menu opens, its footer shares the app, a picked category shows and is red. */
    @Test
    public void slidingMenu() {
        ListView list = home.findViewById(R.id.xlstvwMenu);
        assertFalse(list.isShown());
        home.findViewById(R.id.ximgvwSlideMenuButton).performClick();
        assertTrue(list.isShown());
        // Position 8 is the footer row after the menu's category rows. Scrolling to it and letting
        // layout run gives the footer's controls real sizes.
        list.setSelection(8);
        AppTestSupport.idleFor(100);
        View footer = list.getAdapter().getView(8, null, list);
        for (int id : new int[] {R.id.imageVwfacebook, R.id.imageVwMail, R.id.imageVwWasup, R.id.textVeMore}) {
            View control = footer.findViewById(id);
            // Each share control must have been laid out with a width and must end inside the
            // list, with none pushed past its right edge.
            assertTrue(control.getWidth() > 0 && control.getRight() <= list.getWidth());
        }
        // Cleared so that the next started activity is the mail intent and not the help overlay
        // queued at launch.
        shadowOf(home).clearNextStartedActivities();
        footer.findViewById(R.id.imageVwMail).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        // The app's name must appear in single quotes inside the mail text.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("'" + home.getString(R.string.app_name) + "'"));
        // Position 2 is Fashion, CATEGORIES[2]. Picking it closes the menu and opens that
        // category's grid.
        list.performItemClick(null, 2, 2);
        assertFalse(list.isShown());
        assertEquals("Fashion", ((TextView) home.findViewById(R.id.xtextVwCate)).getText().toString());
        assertTrue(home.videoGrid.getRefreshableView().isShown());
        for (int i = 0; i < 8; i++) {
            TextView label = list.getAdapter().getView(i, null, list).findViewById(R.id.menu_label);
            // Only the picked row's label takes the other colour; every remaining label stays
            // white.
            assertEquals(i == 2 ? 0xFFFF2424 : Color.WHITE, label.getCurrentTextColor());
        }
        AppTestSupport.waitFor(() -> home.videoGrid.getRefreshableView().getCount() == 4);
    }

    /** The info button opens the About screen. */
    @Test
    public void infoOpensAbout() {
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ximgvwinfo).performClick();
        assertEquals(AAboutUs.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The help overlay shows on the first launch only; a touch closes it. */
    @Test
    public void helpOnFirstLaunchOnly() {
        // This is the help overlay that setUp's launch started.
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowHelpActivity.class.getName(), help.getComponent().getClassName());
        AHome again = AppTestSupport.launchHome();
        // A second launch in the same test starts nothing, so the first launch's visit is
        // remembered beyond that activity.
        assertNull(shadowOf(again).getNextStartedActivity());
        ShowHelpActivity screen = Robolectric.buildActivity(ShowHelpActivity.class, help).setup().get();
        // A single ACTION_DOWN is enough to finish the overlay.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(screen.isFinishing());
    }

    /** Back asks "Confirm Exit"; No keeps Home open. */
    @Test
    public void backAsksToExit() {
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm Exit", shadowOf(dialog).getTitle().toString());
        // Pressing No dismisses the dialog, and the wait lets the dismissal run on the main
        // looper.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    /** The interstitial is requested a second after resume and shown once when loaded. */
    @Test
    public void interstitialShownOnce() {
        // The ad is requested a second after resume, so the looper is advanced that far first.
        AppTestSupport.idleFor(1000);
        assertNotNull(home.interstitialAd);
        int[] shown = {0};
        // Replaced by a subclass that counts show calls instead of showing anything.
        home.interstitialAd = new InterstitialAd(home) {
            @Override
            public void show() {
                shown[0]++;
            }
        };
        new InterstitialAdListener(home).onAdLoaded();
        // Two separate listener instances still lead to only one show, so the shown-once state is
        // not kept in the listener.
        new InterstitialAdListener(home).onAdLoaded();
        assertEquals(1, shown[0]);
    }
}
