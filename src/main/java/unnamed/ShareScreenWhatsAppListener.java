/*
 * Share-screen target fixed to WhatsApp; all of its click handling comes from ShareScreenListener.
 */
package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.SharingActivity;

public class ShareScreenWhatsAppListener extends ShareScreenListener {

    public ShareScreenWhatsAppListener(SharingActivity activity) {
        super(activity, SocialNetworkType.WHATSAPP);
    }
}
