// Stand-in for the StartApp SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {
    private static SplashConfig splashConfig;
    // Made in an activity's field initializer, before it has a context, so only kept here.
    private final Context context;
    private boolean loaded;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        splashConfig = config;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }

    public void loadAd() {
        loaded = true;
    }

    // The blank interstitial draws nothing; it can be shown once it has loaded.
    public boolean showAd() {
        return loaded;
    }
}
