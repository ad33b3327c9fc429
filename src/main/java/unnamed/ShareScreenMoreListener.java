/*
 * Share-screen target for the generic MORE choice; all of its click handling comes from
 * ShareScreenListener.
 */
package unnamed;

import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.SharingActivity;

public class ShareScreenMoreListener extends ShareScreenListener {

    public ShareScreenMoreListener(SharingActivity activity) {
        super(activity, SocialNetworkType.MORE);
    }
}
