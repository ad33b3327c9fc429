/*
 * Background runnable that asks the share screen to shorten one long link. Any exception is
 * printed and dropped, so the long link stays in use.
 */
package unnamed;

import com.torletia.hitv.SharingActivity;

/**
 * Asks the shortener for the share screen off the UI thread; a short link that comes back reaches
 * the share bundle through ShortUrlUpdater.
 */
public class ShortenUrlTask implements Runnable {
    final SharingActivity activity;
    private final String longUrl;

    public ShortenUrlTask(SharingActivity activity, String longUrl) {
        this.activity = activity;
        this.longUrl = longUrl;
    }

    @Override
    public void run() {
        try {
            activity.shortenUrl(longUrl, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
