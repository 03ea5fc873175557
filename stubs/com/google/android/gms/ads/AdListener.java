// Stand-in for the AdMob SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
