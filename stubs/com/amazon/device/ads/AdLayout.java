// Stand-in for the Amazon mobile ads SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdLayout extends View implements Ad {
    private int timeout;
    private DefaultAdListener listener = new DefaultAdListener();

    public AdLayout(Context context) {
        super(context);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    // Reports the blank ad on the main thread after this call returns, unless destroyed by then.
    public boolean loadAd(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this, new AdProperties());
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
