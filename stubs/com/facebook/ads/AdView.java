/*
 * Stand-in for the Facebook Audience Network SDK's banner AdView. No ad network exists here:
 * a load fills nothing and the view stays empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
    }
}
