/*
 * Share icon handler that carries one video's title and link and opens SharingActivity with them
 * as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.torletia.hitv.AHome;
import com.torletia.hitv.SharingActivity;

/**
 * A share icon: opens the share screen with the video's title and link.
 */
public class ShareClickListener implements View.OnClickListener {
    final AHome home;
    private final String title;
    private final String link;

    public ShareClickListener(AHome home, String title, String link) {
        this.home = home;
        this.title = title;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(home, SharingActivity.class);
        intent.putExtra("Title", title);
        // The link travels under the "Image" key, so the share screen must read it by that name.
        intent.putExtra("Image", link);
        home.startActivity(intent);
    }
}
