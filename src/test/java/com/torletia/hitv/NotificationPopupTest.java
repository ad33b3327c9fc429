/*
 * Checks NotificationActivity, the pager of stored push messages. It opens on the message named in
 * its intent, keeps a "[ page/total ]" counter in step with the pager, mails the current page, and
 * closes on OK or Back. open builds and starts a popup for a message text, and the messages are
 * first stored through NotificationDatabaseHelper, the same store the popup reads. The class does
 * not extend FeedTestBase because it serves no feed.
 */
package com.torletia.hitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NotificationDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationPopupTest {

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    private static NotificationActivity open(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("NotificationMessage", message);
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
    }

    /** Opens at the incoming message, the counter follows, Mail shares the page, OK and Back close. */
    @Test
    public void pagesSharesAndClears() {
        NotificationDatabaseHelper store = new NotificationDatabaseHelper(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 3; i++) {
            store.insertNotification("News " + i, i);
        }
        NotificationActivity popup = open("News 2");
        ViewPager pager = popup.findViewById(R.id.xnotificationpager);
        TextView counter = popup.findViewById(R.id.xtxtnotificationcounter);
        // "News 2" is the second of the three stored messages, so the pager opens at index 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("[ 2/3 ]", counter.getText().toString());
        pager.setCurrentItem(2);
        // idleFor(0) lets the page-change callback run before the counter is read.
        AppTestSupport.idleFor(0);
        assertEquals("[ 3/3 ]", counter.getText().toString());
        popup.findViewById(R.id.ximgvwMail).performClick();
        Intent mail = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        // The mail text begins with the current page's message, "News 3", followed by a full stop
        // and a newline.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("News 3.\n"));

        NotificationActivity other = open("News 1");
        other.findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(other.isFinishing());
        // OK only closes the popup; all three stored messages remain.
        assertEquals(3, store.getAllNotifications().size());

        popup.onBackPressed();
        // Back, unlike OK, also deletes every stored message.
        assertTrue(store.getAllNotifications().isEmpty());
        assertTrue(popup.isFinishing());
    }
}
