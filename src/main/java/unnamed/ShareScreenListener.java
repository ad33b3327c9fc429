/*
 * Base for the share screen's targets; each subclass fixes the network type. When online, each
 * click builds a new manager from the screen's current social bundle, stores it on the activity
 * and starts sharing. When offline, it shows a toast.
 */
package unnamed;

import android.view.View;

import com.socialmedia.com.SocialNetworkingManager;
import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;
import com.torletia.hitv.SharingActivity;

/**
 * A target of the share screen: online, shares the screen's bundle through its network.
 */
class ShareScreenListener implements View.OnClickListener {
    final SharingActivity activity;
    private final SocialNetworkType type;

    ShareScreenListener(SharingActivity activity, SocialNetworkType type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable()) {
            SocialNetworkingManager manager = new SocialNetworkingManager(activity, type,
                    SharingActivity.getSocialBundle(activity));
            SharingActivity.setSocialManager(activity, manager);
            manager.share();
        } else {
            AppUtils.showToast(activity.noConnectionMessage, activity);
        }
    }
}
