// Stand-in for the AdMob SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Reports the blank ad on the main thread after this call returns.
    public void loadAd(AdRequest request) {
        // Size and unit ID are unchecked here; AdMob throws if they are unset.
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded());
    }
}
