/*
 * Share-screen target fixed to e-mail; all of its click handling comes from ShareScreenListener.
 */
package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.SharingActivity;

public class ShareScreenMailListener extends ShareScreenListener {

    public ShareScreenMailListener(SharingActivity activity) {
        super(activity, SocialNetworkType.EMAIL);
    }
}
