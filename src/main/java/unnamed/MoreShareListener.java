/*
 * Notification-popup share button for the generic MORE target; all of its behaviour comes from
 * PopupShareListener.
 */
package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.NotificationActivity;

public class MoreShareListener extends PopupShareListener {

    public MoreShareListener(NotificationActivity activity) {
        super(activity, SocialNetworkType.MORE);
    }
}
