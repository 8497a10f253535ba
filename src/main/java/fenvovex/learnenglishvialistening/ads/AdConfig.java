/*
 * Holds public, non-final static strings that the ad code reads: AdMob and Facebook banner and
 * interstitial IDs, plus an app title and an audio URL template, all reassignable at runtime.
 */
package fenvovex.learnenglishvialistening.ads;

public class AdConfig {
    public static String admobBannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String admobInterstitialUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String facebookBannerPlacementId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static String facebookInterstitialPlacementId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String appTitle = "Toeic Words For Japanese";
    public static String audioUrlTemplate = "https://audio.example/LearnEnglishViaListening/Audio/###fileName###.mp3";
}
