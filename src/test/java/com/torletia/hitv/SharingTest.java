/*
 * Checks SharingActivity, the share row opened with a video's title and link in the intent extras
 * "Title" and "Image". It builds one post message, sends it to Mail, WhatsApp or the system
 * chooser, and closes when its background is tapped. Shortening subclasses it only to record which
 * thread calls shortenUrl, because one test asserts that shortening runs away from the main
 * thread. click returns null when the tap started nothing.
 */
package com.torletia.hitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    private static final String LINK = "http://www.youtube.com/watch?v=abc";

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    private static SharingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingActivity.class)
                .putExtra("Title", "Song").putExtra("Image", LINK);
        return Robolectric.buildActivity(SharingActivity.class, intent).setup().get();
    }

    private static Intent click(SharingActivity share, int id) {
        share.findViewById(id).performClick();
        return shadowOf(share).getNextStartedActivity();
    }

    /** The message with the long link goes to Mail, WhatsApp and More; the row closes. */
    @Test
    public void sharesTheVideo() {
        SharingActivity share = open();
        // The message is the title with a full stop, then a line naming the app in quotes, then
        // the link unshortened.
        String message = "Song.\nWatch this video on 'HiTV' \n" + LINK;
        // Read from the bundle the activity built, not from a view.
        assertEquals(message, SharingActivity.getSocialBundle(share).PostMessage);
        assertEquals("Song", ((TextView) share.findViewById(R.id.xtxtvwShareTitle)).getText().toString());
        Intent mail = click(share, R.id.ximgvwMail);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals(message, mail.getStringExtra(Intent.EXTRA_TEXT));
        Intent whatsApp = click(share, R.id.ximgvwWh);
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("text/plain", whatsApp.getType());
        // WhatsApp is targeted by package, so this intent opens no chooser.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // More wraps the share in the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, click(share, R.id.xbtnShareMore).getAction());
        share.findViewById(R.id.xRellayAshare).performClick();
        assertTrue(share.isFinishing());
    }

    /** The shortener is asked off the UI thread. */
    @Test
    public void shortensOffTheUiThread() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Shortening.class)
                .putExtra("Title", "Song").putExtra("Image", LINK);
        Shortening share = Robolectric.buildActivity(Shortening.class, intent).setup().get();
        // The shortener is called some time after setup, so the test waits for the field instead
        // of reading it at once.
        AppTestSupport.waitFor(() -> share.thread != null);
        assertNotSame(Looper.getMainLooper().getThread(), share.thread);
    }

    /** Records the thread that asks the shortener. */
    public static class Shortening extends SharingActivity {
        /**
         * Volatile because it is written on the shortening thread and polled from the test thread.
         */
        volatile Thread thread;

        @Override
        public String shortenUrl(String longurl, Context context) {
            thread = Thread.currentThread();
            // The real shortening still runs, so the activity behaves the same apart from the
            // recording.
            return super.shortenUrl(longurl, context);
        }
    }

    /** Offline a share target shows a toast and starts nothing. */
    @Test
    public void offlineShowsToast() {
        SharingActivity share = open();
        // Going offline after setup leaves the row open; only the tap sees that the network is
        // missing.
        AppTestSupport.setOnline(false);
        assertNull(click(share, R.id.ximgvwMail));
        assertEquals("Internet connecton is not available.", ShadowToast.getTextOfLatestToast());
    }
}
