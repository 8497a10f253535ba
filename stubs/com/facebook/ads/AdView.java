/*
 * Stand-in for the Facebook Audience Network SDK's banner AdView. No ad network exists here:
 * a load fills nothing and the view stays empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd() {
    }

    /** As wide as it may be and as tall as a banner, 50 dp; it stays empty, as no ad fills it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                (int) (50 * getResources().getDisplayMetrics().density));
    }
}
