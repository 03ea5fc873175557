// Stand-in for the Amazon mobile ads SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.amazon.device.ads;

public class DefaultAdListener {
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
    }

    public void onAdFailedToLoad(Ad ad, AdError error) {
    }

    public void onAdCollapsed(Ad ad) {
    }

    public void onAdExpanded(Ad ad) {
    }
}
