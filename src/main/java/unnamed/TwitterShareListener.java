/*
 * Notification-popup share button fixed to Twitter; all of its behaviour comes from
 * PopupShareListener.
 */
package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.NotificationActivity;

public class TwitterShareListener extends PopupShareListener {

    public TwitterShareListener(NotificationActivity activity) {
        super(activity, SocialNetworkType.TWITTER);
    }
}
