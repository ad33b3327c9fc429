// Stand-in for the ad network's ad listener: subclasses override onAdLoaded.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the library's listener has more callbacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
