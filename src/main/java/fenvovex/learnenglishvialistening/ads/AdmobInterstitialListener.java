package fenvovex.learnenglishvialistening.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

final class AdmobInterstitialListener extends AdListener {
    final InterstitialAd mInterstitialAd;

    AdmobInterstitialListener(InterstitialAd mInterstitialAd) {
        this.mInterstitialAd = mInterstitialAd;
    }

    @Override
    public void onAdLoaded() {
        // lastAdShownTime is stamped only when isLoaded() returns true, so the interval counts from
        // that point.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            AdManager.lastAdShownTime = new Date();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Logs the value passed to onAdFailedToLoad(int) before deferring to the superclass.
        Log.i("full ads google :", String.valueOf(errorCode));
        super.onAdFailedToLoad(errorCode);
    }
}
