/*
 * Loads images into list and grid cells asynchronously. displayImage records which url each view
 * now wants. It then either shows a cached bitmap at once or shows the stub and gives the fetch to
 * a shared pool of three threads. The worker caches the decoded bitmap and posts back to the main
 * thread. There the bitmap is applied only if the view still wants that url.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the stub image at once, then fetches and decodes the image off the UI thread. Decoded
 * images stay in memory, shared by every loader, so a url is fetched once.
 */
public class ImageLoader {
    /**
     * Static and with no eviction, so every loader instance reuses a decoded bitmap for the life
     * of the process.
     */
    private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /**
     * At most three downloads run at once across all loaders; further requests wait in the queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Weak keys let discarded views be collected; each value is the last url requested for that
     * view.
     */
    private final Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * Results are posted to the main looper because views may only be touched on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int stubResId;

    public ImageLoader(Context context, int stubResId) {
        this.stubResId = stubResId;
    }

    public void displayImage(final String url, final ImageView imageView) {
        // Recorded first, even on a cache hit, so a fetch still running for this view's earlier
        // url cannot overwrite the new image.
        viewUrls.put(imageView, url);
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        imageView.setImageResource(stubResId);
        executor.submit(new Runnable() {
            public void run() {
                final Bitmap fetched = fetch(url);
                // A failed fetch leaves the stub showing and caches nothing, so a later call tries
                // again.
                if (fetched == null) {
                    return;
                }
                cache.put(url, fetched);
                handler.post(new Runnable() {
                    public void run() {
                        // The view may have been reused for another url meanwhile.
                        if (url.equals(viewUrls.get(imageView))) {
                            imageView.setImageBitmap(fetched);
                        }
                    }
                });
            }
        });
    }

    private Bitmap fetch(String url) {
        // Any exception while opening, reading or closing is logged and turned into null;
        // decodeStream also returns null for data it cannot decode.
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            AppLogger.logError("ImageLoader", "cannot load " + url + ": " + e);
            return null;
        }
    }
}
