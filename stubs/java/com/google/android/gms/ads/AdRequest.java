// Stand-in for the ad network's ad request: an empty request object made by its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * No builder options here, unlike the library's, for example addTestDevice.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
