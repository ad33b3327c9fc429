/*
 * Runnable that fetches one page of a category's video feed into home.homeVideos, replacing or
 * appending, then reads the category's total item count into home.maxItems, and finally posts
 * UiRefreshTask to the UI thread. Exceptions in either fetch are printed and skipped, so the UI
 * refresh is still posted after a failed fetch.
 */
package unnamed;

import com.torletia.hitv.AHome;
import com.torletia.parsingtemplate.ParserCls;
import com.torletia.parsingtemplate.Video_Entity;

import java.util.ArrayList;

public class VideoFeedLoader implements Runnable {

    private final String category;
    private final int count;
    private final int offset;
    private final boolean append;
    final AHome home;

    public VideoFeedLoader(AHome home,
                           String category, int count, int offset, boolean append) {
        this.home = home;
        this.category = category;
        this.count = count;
        this.offset = offset;
        this.append = append;
    }

    /**
     * The feed page of a category: count items from offset.
     */
    static String feedUrl(String category, int count, int offset) {
        // For category news, count 10 and offset 35 this gives ...wp?cat=news&count=10&offset=35.
        return "http://feeds.videofeed.example/index.php/xmlengine/wp?cat=" + category
                + "&count=" + count + "&offset=" + offset;
    }

    @Override
    public void run() {
        // New parsers are made on every run and stored on home, replacing the previous ones.
        home.parser = new ParserCls(home);
        home.countParser = new ParserCls(home);

        // Fetch video list
        try {
            String feedUrl = feedUrl(category, count, offset);

            // A false result is only logged; the code goes on and uses whatever videos the parser
            // holds.
            boolean success = home.parser.parseData(feedUrl, null);
            if (!success) {
                AppLogger.logError("ParserCls", "======================= PARSING ERROR FOUND =====================");
            }

            if (append) {
                // Appending to a list of more than 30 items first empties it, so 35 held items
                // plus a new page of 10 leaves just those 10.
                if (home.homeVideos.size() > 30) {
                    home.homeVideos = new ArrayList<>();
                }
                ArrayList<Video_Entity> moreVideos = home.parser.getVideos();
                home.homeVideos.addAll(moreVideos);
            } else {
                // A fresh load replaces the list with the parser's result list as a whole.
                home.homeVideos = home.parser.getVideos();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fetch total row count
        if (AppUtils.isNetworkAvailable()) {
            try {
                String countUrl = "http://feeds.videofeed.example/index.php/xmlengine/wp_rowcount?cat=" + category;
                boolean success = home.countParser.parseCount(countUrl, null);
                if (!success) {
                    AppLogger.logError("ParserCls", "======================= PARSING ERROR FOUND =====================");
                }

                ArrayList<Video_Entity> countResult = home.countParser.getVideos();
                // The total comes from the first entry's count text; an empty result or
                // non-numeric text throws, is caught, and leaves maxItems unchanged.
                home.maxItems = Integer.parseInt(countResult.get(0).getCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Update UI on main thread
        home.runOnUiThread(new UiRefreshTask(this));
    }
}
