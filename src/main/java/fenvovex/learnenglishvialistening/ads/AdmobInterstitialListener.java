package fenvovex.learnenglishvialistening.ads;

import android.util.Log;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.i;

import java.util.Date;

final class AdmobInterstitialListener extends a_2 {
    final i mInterstitialAd;

    AdmobInterstitialListener(i mInterstitialAd) {
        this.mInterstitialAd = mInterstitialAd;
    }

    @Override
    public void a() {
        // lastAdShownTime is stamped only when d() returns true, so the interval counts from that
        // point.
        if (mInterstitialAd.d()) {
            mInterstitialAd.g();
            AdManager.lastAdShownTime = new Date();
        }
    }

    @Override
    public void a(int i) {
        // Logs the value passed to a(int) before deferring to the superclass.
        Log.i("full ads google :", String.valueOf(i));
        super.a(i);
    }
}
