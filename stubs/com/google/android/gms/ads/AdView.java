/*
 * Stand-in for the AdMob SDK's banner AdView. No ad network exists here: it loads as the
 * InterstitialAd stand-in does, so every load answers "no fill" (error code 3), posted to the
 * main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private final InterstitialAd loader;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        loader = new InterstitialAd(context);
    }

    public void setAdUnitId(String adUnitId) {
        loader.setAdUnitId(adUnitId);
    }

    /**
     * The size is ignored; AdMob's AdView throws IllegalStateException when loadAd runs before the
     * size and unit id are set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        loader.setAdListener(adListener);
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    /** As wide as it may be and as tall as a banner, 50 dp; it stays empty, as no ad fills it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                (int) (50 * getResources().getDisplayMetrics().density));
    }
}
