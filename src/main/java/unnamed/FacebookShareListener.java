/*
 * Notification-popup share button fixed to Facebook; all of its click handling comes from
 * PopupShareListener.
 */
package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.NotificationActivity;

public class FacebookShareListener extends PopupShareListener {

    public FacebookShareListener(NotificationActivity activity) {
        super(activity, SocialNetworkType.FACEBOOK);
    }
}
