/*
 * Background task that walks home.categories in order. For each category it parses the feed with a
 * fresh ParserCls and stores the result on Home. Only after every category is stored does
 * onPostExecute, on the UI thread, switch to Home mode.
 */
package unnamed;

import android.os.AsyncTask;

import com.torletia.hitv.AHome;
import com.torletia.parsingtemplate.ParserCls;

/**
 * Loads the first page of every category off the UI thread, then shows Home.
 */
public class CategoryLoadTask extends AsyncTask<Void, Void, Void> {
    final AHome home;

    public CategoryLoadTask(AHome home) {
        this.home = home;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (String category : home.categories) {
            // The grid's first page, so the category grid shares this cached file.
            ParserCls parser = new ParserCls(home);
            parser.parseData(VideoFeedLoader.feedUrl(category, 25, 0), null);
            AHome.storeCategoryVideos(home, category, parser.getVideos());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The progress indicator is hidden after the switch, so it stays up until Home's views are
        // in place.
        AHome.switchMode(home, true, false, false, "Home");
        AppUtils.hideProgress();
    }
}
