/*
 * Robolectric tests of the About screen. Each test resets shared app state, opens a fully set-up
 * AAboutUs and drives it through clicks. One test checks the texts, the e-mail link, both logo
 * redirects and Back. The other checks that registration is refused offline, stored online, and
 * keeps the button hidden from then on, even on a newly opened screen.
 */
package com.torletia.hitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.pushnotification.android.UserRegistration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() {
        // Runs before every test, because the tests change static state such as
        // UserRegistration.regId.
        AppTestSupport.resetApp();
    }

    private static AAboutUs open() {
        // setup drives the activity through create, start and resume, so its views and listeners
        // exist before any click.
        return Robolectric.buildActivity(AAboutUs.class).setup().get();
    }

    /** The about texts with the e-mail linked, both logos' redirects, back. */
    @Test
    public void showsTextsAndRedirects() {
        AAboutUs about = open();
        for (int id : new int[] {R.id.xtxtvwAboutushitv, R.id.xtxtvwAboutusWinjit}) {
            String text = ((TextView) about.findViewById(id)).getText().toString();
            // Each text must be non-empty and contain no "<", so no raw markup reaches the screen.
            assertTrue(text, !text.isEmpty() && !text.contains("<"));
        }
        TextView info = about.findViewById(R.id.xtxtvwAboutushitv);
        // The info text must carry a clickable span, and the first span must be the mail link.
        URLSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), URLSpan.class);
        assertEquals("mailto:contact@news.example", links[0].getURL());
        assertEquals("http://news.example", redirect(about, R.id.ximgvwApplogo));
        assertEquals("http://developer.example", redirect(about, R.id.ximgvwwinjitlogo));
        about.findViewById(R.id.ximgvwSlideMenuButtonback).performClick();
        assertTrue(about.isFinishing());
    }

    private static String redirect(AAboutUs about, int logo) {
        about.findViewById(logo).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets queued work run before the started intent is read.
        AppTestSupport.idleFor(0);
        // getNextStartedActivity takes the oldest unread intent, so each redirect call reads its
        // own.
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    /** The register button refuses offline, registers online, then stays hidden. */
    @Test
    public void registersOnce() {
        UserRegistration.regId = "some-id";
        AAboutUs about = open();
        View register = about.findViewById(R.id.ximgvwUserReg);
        assertEquals(View.VISIBLE, register.getVisibility());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(about);
        // Offline first: the click may only show a toast and must not write the flag.
        AppTestSupport.setOnline(false);
        register.performClick();
        assertEquals("Internet connection is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("UserRegistration"));
        AppTestSupport.setOnline(true);
        register.performClick();
        assertTrue(prefs.getBoolean("UserRegistration", false));
        assertNotEquals(View.VISIBLE, register.getVisibility());
        // A newly opened About screen must also hide the button, so the stored flag has to be
        // honoured at startup.
        assertNotEquals(View.VISIBLE, open().findViewById(R.id.ximgvwUserReg).getVisibility());
    }
}
