/*
 * Notification-popup share button fixed to WhatsApp; all of its behaviour comes from
 * PopupShareListener.
 */
package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.NotificationActivity;

public class WhatsAppShareListener extends PopupShareListener {

    public WhatsAppShareListener(NotificationActivity activity) {
        super(activity, SocialNetworkType.WHATSAPP);
    }
}
