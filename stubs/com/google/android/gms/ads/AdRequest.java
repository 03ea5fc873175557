// Stand-in for the AdMob SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
