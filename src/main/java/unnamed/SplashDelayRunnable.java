/*
 * Delayed exit from the splash screen. It builds an explicit intent to the home activity from
 * class-name constants and passes on a non-empty notification message. It then starts that
 * activity and finishes the splash.
 */
package unnamed;

import android.content.Intent;

import com.torletia.hitv.ASplash;

/**
 * Runs after the splash delay: opens the home screen, handing on the notification message, and
 * closes the splash.
 */
public class SplashDelayRunnable implements Runnable {
    final ASplash splash;

    public SplashDelayRunnable(ASplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClassName(ASplash.appPackage, ASplash.appPackage + ASplash.homeActivityClass);
        String message = ASplash.getNotificationMessage(splash);
        // Null and empty messages are both skipped, so in either case Home gets no extra at all.
        if (message != null && !message.equals("")) {
            intent.putExtra("NotificationMessage", message);
        }
        splash.startActivity(intent);
        // Finishing takes the splash off the back stack, so Back from Home does not return to it.
        splash.finish();
    }
}
