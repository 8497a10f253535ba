/*
 * Shows banner and interstitial ads, choosing between AdMob and Facebook at random, and attaches
 * word images and pronunciation to views. showBannerAd puts ads into the activity's rl_adview
 * container and hides that container when there is no network. showInterstitialAd shares
 * lastAdShownTime with the listener classes, which stamp it when they show an ad, so one time gate
 * applies to both networks. Asset paths are built from folder and extension fields that
 * SpeakOnClickListener also uses.
 */
package fenvovex.learnenglishvialistening.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Random;

import fenvovex.learnenglishvialistening.R;

public class AdManager {
    /**
     * Null until a listener shows an interstitial, and showInterstitialAd treats null as "never
     * shown", so the first request passes the time gate.
     */
    public static Date lastAdShownTime;

    private static String wordsFolder = "words";
    private static String imageExtension = "jpg";
    /**
     * Package-private so SpeakOnClickListener builds sounds/<word>.wav paths from the same values.
     */
    static String soundsFolder = "sounds";
    static String soundExtension = "wav";

    /**
     * 60 * 1000 = 60000 ms, so at least one minute must pass between interstitials requested
     * through showInterstitialAd.
     */
    public static int adIntervalMillis = 60 * 1000;

    /**
     * Opens assets/words/<word>.jpg. A missing asset or an I/O failure is printed and null is
     * returned, so callers must handle null.
     */
    public static Bitmap loadWordImage(Activity act, String word) {
        Bitmap image = null;
        try {
            InputStream imageStream = act.getAssets().open(wordsFolder + "/" + word + "." + imageExtension);
            image = BitmapFactory.decodeStream(imageStream);
            imageStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Gives the same relative path that loadWordImage opens, for example "apple" gives
     * "words/apple.jpg", without checking that it exists.
     */
    public static String imagePath(String word) {
        return wordsFolder + "/" + word + "." + imageExtension;
    }

    /**
     * The activity's layout must contain a RelativeLayout with id rl_adview, otherwise
     * findViewById returns null and addView fails.
     */
    public static void showBannerAd(Activity activity) {

        Random rnd = new Random();
        int r = rnd.nextInt(2); // equal chance (50%)

        RelativeLayout rootLayout = (RelativeLayout) activity.findViewById(R.id.rl_adview);
        AdView mAdView = new AdView(activity);
        mAdView.setAdUnitId(AdConfig.admobBannerUnitId);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        // The AdMob view is added before the coin toss, so when r is 0 it stays in the layout
        // unloaded next to the Facebook banner.
        rootLayout.addView(mAdView);

        if (isNetworkAvailable(activity.getApplicationContext())) {
            if (r == 0) {
                AdManager.loadFacebookBanner(activity, rootLayout);
            } else {
                mAdView.loadAd(new AdRequest.Builder().build());
                // If this load fails, the listener hides the whole container.
                mAdView.setAdListener(new BannerAdListener(rootLayout));
            }
        } else {
            // Hiding the container collapses the space that would hold the banner while offline.
            rootLayout.setVisibility(View.GONE);
        }
    }

    public static void setSoundOnClick(Activity activity, MediaPlayer mediaPlayer, TextToSpeech textToSpeech, ImageView speakButton, String word) {
        speakButton.setOnClickListener(new SpeakOnClickListener(mediaPlayer, activity, word, textToSpeech));
    }

    /**
     * Two gates must both pass: a random draw of 0 from maxRandomRange (3 gives a one-in-three
     * chance) and more than adIntervalMillis since lastAdShownTime. maxRandomRange must be
     * positive, or nextInt throws IllegalArgumentException. This method only requests the ad, and
     * AdmobInterstitialListener shows it once it loads.
     */
    public static void showInterstitialAd(Context context, int maxRandomRange) {
        Random rnd = new Random();
        int r = rnd.nextInt(maxRandomRange);
        if (lastAdShownTime != null) {
            Log.i("TIME show ads", String.valueOf(new Date().getTime() - lastAdShownTime.getTime()));
        }
        // With the default 60000 ms, a call made 45000 ms after the last shown ad is skipped even
        // when r is 0.
        if (r == 0 && (lastAdShownTime == null || (new Date().getTime() - lastAdShownTime.getTime()) > AdManager.adIntervalMillis)) {
            com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            mInterstitialAd.setAdUnitId(AdConfig.admobInterstitialUnitId);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdmobInterstitialListener(mInterstitialAd));
        }
    }

    /**
     * Adds a 320x50 Facebook banner and starts loading it without a listener, so a failed load
     * leaves the container visible.
     */
    public static void loadFacebookBanner(Context context, RelativeLayout rootLayout) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, AdConfig.facebookBannerPlacementId, AdSize.BANNER_320_50);
        rootLayout.addView(adView);
        adView.loadAd();
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and returns false when the manager or
     * the network array is null.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean ret = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager
                    .getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        ret = true;
                        break;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Unlike the AdMob path, this applies no random or time gate before loading. If the load
     * errors, the listener falls back to showInterstitialAd, and that call does apply both gates.
     */
    public static void loadFacebookInterstitial(Context context, int maxRandomRange) {
        InterstitialAd interstitialAd = new InterstitialAd(context, AdConfig.facebookInterstitialPlacementId);
        interstitialAd.setAdListener(new FacebookInterstitialListener(interstitialAd, context, maxRandomRange));
        // Load the interstitial ad
        interstitialAd.loadAd();
    }
}
