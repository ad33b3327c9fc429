/*
 * Builds the fixtures that every screen test shares. feedData writes a tab-separated feed file,
 * serve hands it to FeedServer and routes the JVM's plain-HTTP traffic through that server as a
 * proxy, and launchHome starts AHome against it. resetApp clears static app state that would
 * otherwise carry from one test to the next, and setOnline flips the shadowed connectivity.
 * waitFor and idleFor are the two ways to let work finish: the first polls in real time so
 * background threads can run, the second advances the paused main looper's clock to run delayed
 * callbacks. strip and thumbnails reach into AHome's layout by child index.
 */
package com.torletia.hitv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.pushnotification.android.UserRegistration;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConstants;
import videofeed.FeedServer;

/** Shared by the tests: the feed replacement of stubs/, the app's static state, waiting. */
final class AppTestSupport {
    /**
     * The order matters: index i here is index i of the counts passed to feedData, and it is also
     * the child index that strip uses.
     */
    static final String[] CATEGORIES = {"Home", "CFW", "Fashion", "Nightlife", "Hi-Trends", "Events", "Travel"};
    /** The pictures that the feed replacement serves from stubs/feed/images. */
    static final String[] PICTURES = {"blue", "green", "purple", "orange"};

    private AppTestSupport() {
    }

    /** Resets the state that the app keeps in static fields between screens. */
    static void resetApp() {
        // Called before each test, because these static fields outlive a single activity and one
        // test's choices would otherwise leak into the next.
        AppConstants.selectedItem = "Home";
        AppConstants.isRefreshing = false;
        AHome.homeActive = true;
        UserRegistration.regId = "";
    }

    /** Serves the given data file and points the app's URLs at it. */
    static FeedServer serve(File data) throws IOException {
        FeedServer server = FeedServer.start(data);
        // With these proxy settings every plain-HTTP request goes to the local server whatever its
        // host, so the example hosts written by feedData need no real name resolution.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /**
     * A feed with `counts[i]` videos in CATEGORIES[i]. Video n of category C is titled "C n"; its
     * link is YouTube for n % 3 == 1, .flv for n % 3 == 2 and .mp4 otherwise; its thumbnail is
     * PICTURES[n % 4] and its banner PICTURES[(n + 1) % 4].
     */
    static File feedData(String tag, int... counts) throws IOException {
        // The file is temporary and is deleted when the JVM exits. counts needs at least
        // CATEGORIES.length entries or the loop throws, and a zero count leaves that category with
        // no lines.
        File file = File.createTempFile("feed", ".tsv");
        file.deleteOnExit();
        try (FileWriter out = new FileWriter(file)) {
            for (int c = 0; c < CATEGORIES.length; c++) {
                for (int n = 1; n <= counts[c]; n++) {
                    String name = CATEGORIES[c] + " " + n;
                    // Each line holds, tab-separated, the category, the tag-prefixed title, the
                    // link, the thumbnail, the banner and a timestamp. The tag lets a test tell
                    // two served feeds apart: tag "b" and CFW video 2 give the title "bCFW 2".
                    out.write(CATEGORIES[c] + "\t" + tag + name + "\t" + link(CATEGORIES[c], n)
                            + "\thttp://feeds.videofeed.example/images/" + PICTURES[n % 4] + ".png"
                            + "\thttp://feeds.videofeed.example/images/" + PICTURES[(n + 1) % 4] + ".png\t2026-01-0" + (n % 9 + 1) + " 10:00:00\n");
                }
            }
        }
        return file;
    }

    static String link(String category, int n) {
        // The hyphen is dropped from the id, so Hi-Trends video 4 gets the id HiTrends4, and
        // because 4 % 3 == 1 its link is a YouTube watch link.
        String id = category.replace("-", "") + n;
        if (n % 3 == 1) {
            return "http://www.youtube.com/watch?v=" + id;
        }
        return "http://media.videofeed.example/clips/" + id + (n % 3 == 2 ? ".flv" : ".mp4");
    }

    /** Launches AHome as the splash does and waits until Home shows the fetched feed. */
    static AHome launchHome() {
        AHome home = Robolectric.buildActivity(AHome.class).setup().get();
        // Only the banner pager being set is polled, and the tests read the strips right after
        // this returns.
        waitFor(() -> home.topPager != null);
        return home;
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            // Going online marks the default network active and makes a connected Wi-Fi network
            // the active one. Going offline only clears the active network info.
            shadowOf(cm).setDefaultNetworkActive(true);
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED));
        } else {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    /** Runs the main looper, and lets background work go on, until done holds (at most 15 s). */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper is idled before each check so that callbacks posted back to the main
            // thread by background work get to run; the 20 ms sleep then gives those threads real
            // time. A condition that is already true returns after a single idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; idleFor(0)
        // runs only the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The strip of AHome's scroll view for CATEGORIES[category]; index 0 is the banner. */
    static View strip(AHome home, int category) {
        // Indexing by category relies on the scroll parent holding the banner at child 0, followed
        // by one strip per category in CATEGORIES order.
        return ((ViewGroup) home.findViewById(R.id.xlinlayScrollParent)).getChildAt(category);
    }

    /** The thumbnails of a strip. */
    static ViewGroup thumbnails(AHome home, int category) {
        HorizontalScrollView scroll = strip(home, category).findViewById(R.id.horscrollview);
        // A HorizontalScrollView has a single child, here the row that holds the thumbnail views.
        return (ViewGroup) scroll.getChildAt(0);
    }
}
