/*
 * Checks ParserCls, which fetches either a feed page or a row count and keeps the result as
 * Video_Entity items, caching each category's page under .HiTV in external storage. One test reads
 * the fields and the row count from a freshly served feed. The other serves a new feed under a new
 * tag each time, so each title shows whether a parse came from the cache or from the server.
 */
package com.torletia.hitv;

import static com.torletia.hitv.AppTestSupport.*;
import static org.junit.Assert.*;

import android.os.Environment;

import com.torletia.parsingtemplate.ParserCls;
import com.torletia.parsingtemplate.Video_Entity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class ParserClsTest extends FeedTestBase {
    private static final String WP = "http://feeds.videofeed.example/index.php/xmlengine/wp";

    /** A feed page's items and fields, fetched with no cache yet, and the row count. */
    @Test
    public void parsesPageAndRowCount() throws Exception {
        feed = serve(feedData("a", 3, 3, 3, 3, 3, 3, 3));
        ParserCls page = new ParserCls(RuntimeEnvironment.getApplication());
        // count=2 with offset=1 skips CFW 1 and returns CFW 2 and CFW 3, so the second item has n
        // = 3.
        assertTrue(page.parseData(WP + "?cat=CFW&count=2&offset=1", null));
        List<Video_Entity> videos = page.getVideos();
        assertEquals(2, videos.size());
        Video_Entity v = videos.get(1);
        assertEquals("aCFW 3", v.getTitle());
        assertEquals(link("CFW", 3), v.getVideoUrl());
        // For n = 3 the thumbnail is PICTURES[3 % 4], orange, and the banner is PICTURES[4 % 4],
        // blue.
        assertEquals("http://feeds.videofeed.example/images/orange.png", v.getThumbnailUrl());
        assertEquals("http://feeds.videofeed.example/images/blue.png", v.getImageUrl());
        assertEquals("aCFW 2", videos.get(0).getTitle());
        ParserCls count = new ParserCls(RuntimeEnvironment.getApplication());
        count.parseCount(WP + "_rowcount?cat=CFW", null);
        // The row count comes back as a string, held in the first entity.
        assertEquals("3", count.getVideos().get(0).getCount());
    }

    /** A fresh cache is read, a stale one and a refresh fetch again. */
    @Test
    public void cacheIsReadWhileFresh() throws Exception {
        String url = WP + "?cat=CFW&count=25&offset=0";
        feed = serve(feedData("a", 3, 3, 3, 3, 3, 3, 3));
        assertEquals("aCFW 1", parse(url).get(0).getTitle());
        restart("b");
        // The server now serves "b" titles, yet the fresh cache written by the first parse is what
        // gets read.
        assertEquals("aCFW 1", parse(url).get(0).getTitle());
        new File(Environment.getExternalStorageDirectory() + "/.HiTV/CFW")
                .setLastModified(System.currentTimeMillis() - 49 * 60000);
        assertEquals("bCFW 1", parse(url).get(0).getTitle());
        restart("c");
        AppConstants.isRefreshing = true;
        // isRefreshing forces a fetch even though the cache was just written, and the parse resets
        // the flag.
        assertEquals("cCFW 1", parse(url).get(0).getTitle());
        assertFalse(AppConstants.isRefreshing);
        restart("d");
        // The forced fetch rewrote the cache, so the "d" feed is not read.
        assertEquals("cCFW 1", parse(url).get(0).getTitle());
    }

    private void restart(String tag) throws Exception {
        // The old server is stopped before serve points the proxy at the new server's port.
        feed.stop();
        feed = serve(feedData(tag, 3, 3, 3, 3, 3, 3, 3));
    }

    private static List<Video_Entity> parse(String url) {
        ParserCls parser = new ParserCls(RuntimeEnvironment.getApplication());
        parser.parseData(url, null);
        return parser.getVideos();
    }
}
