/*
 * Click listener that opens the video link of the top-news entry at a fixed position, captured at
 * construction, by passing the link to the adapter's openLink.
 */
package unnamed;

import android.view.View;

import com.torletia.adapter.TopNewsAdapter;

public class TopNewsClickListener implements View.OnClickListener{
	private final int position;
	final TopNewsAdapter adapter;
	
	public TopNewsClickListener(TopNewsAdapter adapter, int position) {
		this.adapter=adapter;
	      this.position = position;
	}

	@Override
	public void onClick(View view) {
		String link = adapter.topNews.get(position).getVideoUrl().toString();
		adapter.openLink(link);
	}

}
