/*
 * Handles a Facebook interstitial's callbacks. It shows the ad once it loads and stamps
 * AdManager.lastAdShownTime, and it destroys the ad when dismissed. On any error it hands over to
 * AdManager.showInterstitialAd, which may request an AdMob interstitial instead.
 */
package fenvovex.learnenglishvialistening.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Date;

final class FacebookInterstitialListener implements InterstitialAdListener {
    final InterstitialAd interstitialAd;
    final Context context;
    /**
     * Passed unchanged to the AdMob fallback, so the fallback uses the same one-in-maxRandomRange
     * odds as the original caller.
     */
    final int maxRandomRange;

    FacebookInterstitialListener(InterstitialAd interstitialAd, Context context, int maxRandomRange) {
        this.interstitialAd = interstitialAd;
        this.context = context;
        this.maxRandomRange = maxRandomRange;
    }

    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }

    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        interstitialAd.destroy();
    }

    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        AdManager.showInterstitialAd(context, maxRandomRange);
    }

    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
        // Unlike the AdMob listener, this stamps the time without calling isLoaded() first.
        AdManager.lastAdShownTime = new Date();
    }

    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }
}
