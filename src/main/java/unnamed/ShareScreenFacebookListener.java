/*
 * Share-screen target fixed to Facebook; all of its click handling comes from ShareScreenListener.
 */
package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.SharingActivity;

public class ShareScreenFacebookListener extends ShareScreenListener {

    public ShareScreenFacebookListener(SharingActivity activity) {
        super(activity, SocialNetworkType.FACEBOOK);
    }
}
