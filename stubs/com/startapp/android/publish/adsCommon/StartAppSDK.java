// Stand-in for the StartApp SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    private static String developerId;
    private static String appId;
    private static boolean returnAds;

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        StartAppSDK.developerId = developerId;
        StartAppSDK.appId = appId;
        StartAppSDK.returnAds = returnAds;
    }
}
