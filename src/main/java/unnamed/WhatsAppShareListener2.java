package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.SharingActivity;

public class WhatsAppShareListener2 extends ShareScreenListener {

    public WhatsAppShareListener2(SharingActivity activity) {
        super(activity, SocialNetworkType.WHATSAPP);
    }
}
