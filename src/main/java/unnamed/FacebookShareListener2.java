package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.SharingActivity;

public class FacebookShareListener2 extends ShareScreenListener {

    public FacebookShareListener2(SharingActivity activity) {
        super(activity, SocialNetworkType.FACEBOOK);
    }
}
