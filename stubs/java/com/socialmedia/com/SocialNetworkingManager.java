// Stand-in for the sharing library: shares the bundle's message with plain Android send intents
// (Facebook gets a plain text send to its app instead of a signed-in post).
package com.socialmedia.com;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

public class SocialNetworkingManager {

    public enum SocialNetworkType { FACEBOOK, TWITTER, WHATSAPP, EMAIL, MORE }

    private final Activity activity;
    private final SocialNetworkType type;
    private final SocialBundle bundle;

    public SocialNetworkingManager(Activity activity, SocialNetworkType type, SocialBundle bundle) {
        this.activity = activity;
        this.type = type;
        this.bundle = bundle;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, bundle.PostMessage);
        String appName;
        switch (type) {
            case EMAIL:
                send.setType("message/rfc822");
                send.putExtra(Intent.EXTRA_SUBJECT, bundle.app_name);
                appName = "An email app";
                break;
            case WHATSAPP:
                send.setPackage("com.whatsapp");
                appName = "WhatsApp";
                break;
            case TWITTER:
                send.setPackage("com.twitter.android");
                appName = "Twitter";
                break;
            case FACEBOOK:
                send.setPackage("com.facebook.katana");
                appName = "Facebook";
                break;
            default:
                send.putExtra(Intent.EXTRA_SUBJECT, bundle.app_name);
                send = Intent.createChooser(send, "Share via");
                appName = "A sharing app";
                break;
        }
        try {
            activity.startActivity(send);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
