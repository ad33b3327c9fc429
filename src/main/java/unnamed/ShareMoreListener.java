package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.SharingActivity;

public class ShareMoreListener extends ShareScreenListener {

    public ShareMoreListener(SharingActivity activity) {
        super(activity, SocialNetworkType.MORE);
    }
}
