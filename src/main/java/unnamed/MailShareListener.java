/*
 * Notification-popup share button fixed to e-mail; all of its behaviour comes from
 * PopupShareListener.
 */
package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.NotificationActivity;

public class MailShareListener extends PopupShareListener {

    public MailShareListener(NotificationActivity activity) {
        super(activity, SocialNetworkType.EMAIL);
    }
}
