// Stand-in for the StartApp SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.startapp.android.publish.ads.banner.banner3d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

public class Banner3D extends View {
    private BannerListener listener;
    private boolean received;

    public Banner3D(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    // The banner asks for its ad once it is on screen, and reports it on the main thread.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!received) {
            received = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onReceiveAd(this);
                }
            });
        }
    }
}
