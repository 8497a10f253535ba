/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd. No ad network exists here:
 * every load answers onError with "no fill", posted to the main looper; show() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        });
    }

    public void show() {
    }

    public void destroy() {
    }
}
