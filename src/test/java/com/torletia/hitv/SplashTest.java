/*
 * Checks ASplash, the launch screen. After a two-second delay it starts AHome, carrying any
 * "NotificationMessage" extra, and finishes; it also registers for push messages. The app's push
 * receiver stores an incoming message and posts a notification that reopens the splash with that
 * message. splash builds an activity controller without starting it, so a test can change the
 * shadow before the lifecycle runs. setUp resets the static registration id through resetApp.
 */
package com.torletia.hitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gcm.GCMRegistrar;
import com.pushnotification.android.UserRegistration;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.NotificationDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    private static ActivityController<ASplash> splash(String message) {
        return Robolectric.buildActivity(ASplash.class, new Intent(Intent.ACTION_MAIN).putExtra("NotificationMessage", message));
    }

    /** After its delay the splash opens AHome with the message and stays registered; empty and not task root, it just closes. */
    @Test
    public void opensHomeAfterDelay() {
        ActivityController<ASplash> launched = splash("Hello").setup();
        ASplash first = launched.get();
        // At 1900 ms nothing has started yet; the next 100 ms crosses the delay.
        AppTestSupport.idleFor(1900);
        assertNull(shadowOf(first).getNextStartedActivity());
        AppTestSupport.idleFor(100);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals("com.torletia.hitv.AHome", next.getComponent().getClassName());
        assertEquals("Hello", next.getStringExtra("NotificationMessage"));
        assertTrue(first.isFinishing());
        launched.destroy();
        // The push registration id stays set after the splash is destroyed.
        assertFalse(GCMRegistrar.getRegistrationId(first).isEmpty());
        ActivityController<ASplash> controller = splash("");
        // Set before setup so that onCreate already sees a splash that is not the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        ASplash other = controller.setup().get();
        assertTrue(other.isFinishing());
        // Idling past the delay shows that no AHome start was left queued.
        AppTestSupport.idleFor(2000);
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    /** Online, the push id is registered and both flags stored; offline nothing is stored. */
    @Test
    public void registersPushOnlineOnly() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // There is no setOnline call here: the default network that Robolectric reports counts as
        // online.
        Robolectric.buildActivity(ASplash.class).setup();
        // The id is set during setup, but the two preference flags are written later, hence the
        // wait.
        assertFalse(UserRegistration.regId.isEmpty());
        AppTestSupport.waitFor(() -> prefs.getBoolean("UserRegistration", false) && prefs.getBoolean("UserRegistrationLocal", false));
        // Clearing the preferences lets the offline launch be judged only by its own writes.
        prefs.edit().clear().commit();
        AppTestSupport.setOnline(false);
        Robolectric.buildActivity(ASplash.class).setup();
        assertFalse(prefs.contains("UserRegistration") || prefs.contains("UserRegistrationLocal"));
    }

    /** A push message is stored and posted as a notification that opens the splash with it; a stored one reports success. */
    @Test
    public void pushMessageNotifies() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast reaches the app's push receiver as a message with a "message" extra. The
        // notification may be posted after the broadcast call returns, so the test polls.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Hi there"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppTestSupport.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals("Hi there", new NotificationDatabaseHelper(app).getAllNotifications().get(0).getText());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's pending intent is unwrapped to the intent it will send.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ASplash.class.getName(), open.getComponent().getClassName());
        assertEquals("Hi there", open.getStringExtra("NotificationMessage"));
        // The store still accepts a further insert after the received message was stored.
        assertTrue(new NotificationDatabaseHelper(app).insertNotification("Again", 2));
    }
}
