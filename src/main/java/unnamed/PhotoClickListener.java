/*
 * Binds one video link to a thumbnail and asks Home to play it on click; the link is fixed when
 * the listener is created.
 */
package unnamed;

import android.view.View;

import com.torletia.hitv.AHome;

/**
 * A strip thumbnail: plays its video.
 */
public class PhotoClickListener implements View.OnClickListener {
    final AHome home;
    private final String link;

    public PhotoClickListener(AHome home, String link) {
        this.home = home;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        AHome.playVideoOf(home, link);
    }
}
