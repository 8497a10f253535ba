/*
 * Checks ad behaviour under Robolectric. Every screen gets an AdMob banner in rl_adview, and a
 * Facebook banner may be chosen at random and kept visible. Interstitials fall back to AdMob and
 * respect both the time since the last shown ad and a per-call chance. Banners hide when offline.
 * Interstitial requests are counted through the log tag their listener writes when loading fails,
 * and AppTestBase clears AdManager.lastAdShownTime before each test.
 */
package fenvovex.learnenglishvialistening;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

import fenvovex.learnenglishvialistening.activity.ContentLesson;
import fenvovex.learnenglishvialistening.activity.EachLevel;
import fenvovex.learnenglishvialistening.ads.AdManager;
import fenvovex.learnenglishvialistening.media.AdBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTestBase {

    /** AdMob interstitials asked for so far: each fails to load and is logged by its listener. */
    private static int admobInterstitials() {
        // Counts log entries, which build up within a test, so callers compare running totals
        // rather than per-call results.
        return ShadowLog.getLogsForTag("full ads google :").size();
    }

    private static void goOffline(Activity activity) {
        // Clearing the active network info is how these tests put the device offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The AdMob banner always joins rl_adview; it stays shown only when the Facebook banner was chosen. */
    private static void assertBanner(Activity activity) {
        RelativeLayout banner = activity.findViewById(R.id.rl_adview);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // When present, the Facebook view is the second child, after the AdMob one.
        boolean facebook = banner.getChildCount() == 2 && banner.getChildAt(1) instanceof com.facebook.ads.AdView;
        assertEquals(facebook, banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void everyScreenHasABannerAndFallsBackToAdmobInterstitials() {
        EachLevel level = openLevel(startMain(), 1);
        assertBanner(level);
        assertEquals(1, admobInterstitials());
        // The first failed request logs the message "3", and the test pins that exact text.
        assertEquals("3", ShadowLog.getLogsForTag("full ads google :").get(0).msg);
        tapRow(level.findViewById(R.id.lv_each_level), 0);
        assertBanner(open(ContentLesson.class, level));

        int sawFacebook = 0;
        // The Facebook choice is random, so forty fresh requests must show it at least once but
        // not every time.
        for (int i = 0; i < 40; i++) {
            RelativeLayout banner = level.findViewById(R.id.rl_adview);
            // Removing the views and making the container visible again undoes whatever the
            // previous round's showBannerAd did, so every round starts the same way.
            banner.removeAllViews();
            banner.setVisibility(View.VISIBLE);
            AdManager.showBannerAd(level);
            // Runs the work that showBannerAd posts to the main looper before the banner is
            // inspected.
            idle();
            assertBanner(level);
            if (banner.getVisibility() == View.VISIBLE) sawFacebook++;
        }
        assertTrue(sawFacebook > 0 && sawFacebook < 40);
    }

    @Test
    public void bannersHideOffline() {
        Activity activity = startMain();
        goOffline(activity);
        AdManager.showBannerAd(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_adview).getVisibility());
    }

    @Test
    public void admobInterstitialKeepsItsIntervalAndChance() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // An ad shown just now keeps the next request inside adIntervalMillis, so no interstitial
        // is requested.
        AdManager.lastAdShownTime = new Date();
        AdManager.showInterstitialAd(activity, 1);
        idle();
        assertEquals(0, admobInterstitials());
        // Backdating by the interval plus one second puts the last show outside the window, so
        // exactly one request follows.
        AdManager.lastAdShownTime = new Date(System.currentTimeMillis() - AdManager.adIntervalMillis - 1000);
        AdManager.showInterstitialAd(activity, 1);
        idle();
        assertEquals(1, admobInterstitials());

        AdManager.lastAdShownTime = null;
        // With lastAdShownTime null the interval never blocks. The 50 to 150 bounds expect roughly
        // one request in four across 400 calls, with slack for randomness.
        for (int i = 0; i < 400; i++) AdManager.showInterstitialAd(activity, 4);
        idle();
        // Subtracts the one request already counted above.
        int shown = admobInterstitials() - 1;
        assertTrue(String.valueOf(shown), shown > 50 && shown < 150);
    }

    @Test
    public void closableBannerLoadsOnlineAndHidesOnCloseOrOffline() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout container = new RelativeLayout(activity);
        ImageButton close = new ImageButton(activity);
        // AdBanner attaches itself to the container and the close button when constructed, so the
        // object is not kept.
        new AdBanner(activity, container, new AdView(activity), close);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The close button hides the whole container.
        close.performClick();
        assertEquals(View.GONE, container.getVisibility());

        goOffline(activity);
        RelativeLayout offline = new RelativeLayout(activity);
        // A banner built while offline hides its container straight away.
        new AdBanner(activity, offline, new AdView(activity), new ImageButton(activity));
        assertEquals(View.GONE, offline.getVisibility());
    }
}
