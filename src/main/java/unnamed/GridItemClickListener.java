/*
 * Turns a tap on a grid cell into playback: the cell position indexes home.homeVideos and that
 * entry's video URL string goes to AHome.playVideoOf.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torletia.hitv.AHome;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
    final AHome home;

    public GridItemClickListener(AHome home) {
        this.home = home;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any failure, such as a position past the list end or a null URL, is swallowed and the
        // tap does nothing.
        try {
            String videoId = home.homeVideos.get(position).getVideoUrl().toString();
            AHome.playVideoOf(home, videoId);
        } catch (Exception ignored) {
        }
    }
}
