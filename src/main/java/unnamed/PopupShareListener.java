/*
 * Base for the notification popup's share buttons; each subclass fixes the network type. When
 * online, each click wraps the message now shown in a share bundle and starts sharing. When
 * offline, it shows the no-internet dialog instead.
 */
package unnamed;

import android.view.View;

import com.socialmedia.com.SocialNetworkingManager;
import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.NotificationActivity;

/**
 * A share button of the notification popup: online, shares the shown message through its network.
 */
class PopupShareListener implements View.OnClickListener {
    final NotificationActivity activity;
    private final SocialNetworkType type;

    PopupShareListener(NotificationActivity activity, SocialNetworkType type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable()) {
            // A new manager is built on every click from the message at that moment, so it follows
            // the page the user selected last.
            SocialNetworkingManager manager = new SocialNetworkingManager(activity, type,
                    activity.buildShareBundle(NotificationActivity.getNotificationMessage(activity)));
            // Stored on the activity before sharing starts, replacing any earlier manager.
            NotificationActivity.setSocialManager(activity, manager);
            manager.share();
        } else {
            activity.showNoInternetDialog();
        }
    }
}
