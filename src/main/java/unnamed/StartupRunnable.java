/*
 * Deferred work posted once the base activity resumes; when run, it starts loading the
 * interstitial ad.
 */
package unnamed;

import com.torletia.hitv.ABase;

/**
 * Posted after resume: loads the interstitial ad.
 */
public class StartupRunnable implements Runnable {
    final ABase base;

    public StartupRunnable(ABase base) {
        this.base = base;
    }

    @Override
    public void run() {
        ABase.loadInterstitial(base);
    }
}
