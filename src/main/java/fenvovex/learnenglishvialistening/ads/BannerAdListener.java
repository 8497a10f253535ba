package fenvovex.learnenglishvialistening.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.a_2;

final class BannerAdListener extends a_2 {
    final RelativeLayout rootLayout;

    BannerAdListener(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public void a(int i) {
        super.a(i);
        // Hides the whole container, including any view added to it.
        rootLayout.setVisibility(View.GONE);
    }
}
