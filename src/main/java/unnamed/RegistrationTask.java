/*
 * Registers the push id through the splash screen's ServerUtilities and records the result in
 * default shared preferences. Later launches can then tell an attempted registration from an
 * accepted one.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pushnotification.android.UserRegistration;
import com.torletia.hitv.ASplash;

/**
 * Registers the push id with the app's push server and records it: "UserRegistrationLocal" once
 * sent, "UserRegistration" once the server has accepted it.
 */
public class RegistrationTask implements Runnable {
    final ASplash splash;

    public RegistrationTask(ASplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        boolean accepted = splash.serverUtils.register(UserRegistration.regId);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(splash).edit();
        // Set whether or not the server accepted, to mark that an attempt was made.
        editor.putBoolean("UserRegistrationLocal", true);
        if (accepted) {
            editor.putBoolean("UserRegistration", true);
        }
        // One commit writes both flags together.
        editor.commit();
    }
}
