package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.SharingActivity;

public class MailShareListener2 extends ShareScreenListener {

    public MailShareListener2(SharingActivity activity) {
        super(activity, SocialNetworkType.EMAIL);
    }
}
