/*
 * Hides the rl_adview container passed in by AdManager.showBannerAd when an AdMob banner fails to
 * load, so a failed request leaves no empty banner space.
 */
package fenvovex.learnenglishvialistening.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener {
    final RelativeLayout rootLayout;

    BannerAdListener(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        rootLayout.setVisibility(View.GONE);
    }
}
