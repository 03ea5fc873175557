// Stand-in for the StartApp SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View banner);

    void onFailedToReceiveAd(View banner);

    void onClick(View banner);
}
