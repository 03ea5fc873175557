// Stand-in for the Amazon mobile ads SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private DefaultAdListener listener = new DefaultAdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        return loadAd(new AdTargetingOptions());
    }

    public boolean loadAd(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded(this, new AdProperties());
        });
        return true;
    }

    // The blank ad draws nothing; it can be shown once it has loaded.
    public boolean showAd() {
        return loaded;
    }
}
