/*
 * Adapter for the category grid. It works on the caller's video list directly, without a copy. It
 * inflates photoitem cells, reuses recycled ones, and for each position sets the title, asks its
 * ImageLoader for the thumbnail and binds a share listener for that video.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletia.hitv.AHome;
import com.torletia.hitv.R;
import com.torletia.parsingtemplate.Video_Entity;

import java.util.ArrayList;

/**
 * The category grid: one photoitem cell per video. A tap on a cell reaches the grid's
 * GridItemClickListener.
 */
public class VideoGridAdapter extends BaseAdapter {
    final AHome home;
    final ArrayList<Video_Entity> videos;
    final ImageLoader imageLoader;

    public VideoGridAdapter(AHome home, ArrayList<Video_Entity> videos) {
        this.home = home;
        this.videos = videos;
        // The launcher icon stands in while a thumbnail loads.
        imageLoader = new ImageLoader(home, R.drawable.ic_launcher);
    }

    public int getCount() {
        return videos.size();
    }

    public Object getItem(int position) {
        return videos.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells skip inflation; everything below is bound again because a reused cell
        // still shows its earlier video.
        if (convertView == null) {
            convertView = home.getLayoutInflater().inflate(R.layout.photoitem, parent, false);
        }
        Video_Entity video = videos.get(position);
        ((TextView) convertView.findViewById(R.id.xtxtvwImageTitle)).setText(video.getTitle());
        imageLoader.displayImage(video.getThumbnailUrl(), (ImageView) convertView.findViewById(R.id.ximgvwPhotoView));
        // A fresh listener replaces the old one, so a recycled cell shares the video it now shows.
        convertView.findViewById(R.id.imageVshare).setOnClickListener(
                new ShareClickListener(home, video.getTitle(), video.getVideoUrl()));
        return convertView;
    }
}
