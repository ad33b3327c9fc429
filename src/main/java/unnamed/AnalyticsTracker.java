/*
 * Wraps the EasyTracker analytics library behind one shared tracker whose activity and context
 * follow the latest caller of getInstance. startScreen starts activity tracking and sends a
 * "started" event, and stopScreen sends a "stopped" event before stopping tracking, so the two
 * calls bracket a screen. Every method works on the static instance rather than on this, so
 * getInstance must run before startScreen or stopScreen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;

public class AnalyticsTracker {

    String trackingId;
    static AnalyticsTracker instance;
    Context context;
    Activity activity;

    /**
     * Creates the tracker on the first call; later calls rebind the same object to the given
     * activity and return it.
     */
    public static AnalyticsTracker getInstance(Activity activity) {
        if(instance!=null){
        	instance.activity = activity;
        	instance.context = activity;
        	return instance;
        }else{
        	instance = new AnalyticsTracker(activity);
        	return instance;
        }
    }
    
    private AnalyticsTracker(Activity context) {
        this.context=context;
        this.activity  = context;
    }
   

    public void sendEvent(String category, String action, String label, Long value) {
        // Does nothing until getInstance has created the shared tracker.
        if(instance!=null) {
            EasyTracker.getInstance(instance.context).send(MapBuilder.createEvent(
                    category,
                    action,
                    label,
                    value
            ).build());
        }
    }


    /**
     * For screenName "Home" the event has category "Home", action "Home Screen Started" and label
     * "Home Screen Viewed", with no value.
     */
    public void startScreen(String trackingId, String screenName) {
        instance.trackingId = trackingId;
        EasyTracker easyTracker = EasyTracker.getInstance(instance.context);
        easyTracker.activityStart(instance.activity);
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(instance.context);
        googleAnalytics.getTracker(trackingId);
        sendEvent(screenName, screenName+" Screen Started",screenName+" Screen Viewed", null);
    }

    /**
     * The stop event is sent before activityStop, while tracking for the activity is still
     * running.
     */
    public void stopScreen(String screenName) {
        sendEvent(screenName, screenName+" Screen Stopped",screenName+" Screen Closed", null);
        EasyTracker.getInstance(instance.context).activityStop(instance.activity);
    }
}
