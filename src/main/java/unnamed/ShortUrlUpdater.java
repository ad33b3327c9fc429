/*
 * UI-thread step that puts the shortened link in place. It stores the link on the activity. If a
 * share bundle with a long link exists, it swaps the long link for the short one in both the
 * message and ulink.
 */
package unnamed;

import com.socialmedia.com.SocialBundle;
import com.torletia.hitv.SharingActivity;

/**
 * Runs on the UI thread once the shortener answers: records the short link and puts it in the
 * share bundle in place of the long one.
 */
public class ShortUrlUpdater implements Runnable {
    final SharingActivity activity;
    private final String shortUrl;

    public ShortUrlUpdater(SharingActivity activity, String shortUrl) {
        this.activity = activity;
        this.shortUrl = shortUrl;
    }

    @Override
    public void run() {
        activity.shortUrl = shortUrl;
        // buildShareBundle starts the request from the UI thread, so the bundle is built by now.
        SocialBundle bundle = SharingActivity.getSocialBundle(activity);
        // Without a bundle or a long link there is nothing to swap, but the short link is still
        // kept on the activity.
        if (bundle != null && bundle.ulink != null) {
            // Must come before ulink is overwritten, because ulink still holds the long link to
            // search for; "Watch LONG" becomes "Watch SHORT".
            bundle.PostMessage = bundle.PostMessage.replace(bundle.ulink, shortUrl);
            bundle.ulink = shortUrl;
        }
    }
}
