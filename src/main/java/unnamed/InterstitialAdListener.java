/*
 * Ad callback that shows the interstitial the first time it finishes loading. The base activity's
 * shared interstitialShown flag blocks any later show.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.torletia.hitv.ABase;

/**
 * Shows the interstitial once it has loaded, and only once.
 */
public class InterstitialAdListener extends AdListener {
    final ABase base;

    public InterstitialAdListener(ABase base) {
        this.base = base;
    }

    @Override
    public void onAdLoaded() {
        if (!base.interstitialShown) {
            base.interstitialShown = true;
            base.interstitialAd.show();
        }
    }
}
