/*
 * Hides the banner's container when clicked, reaching it through the package-visible field of the
 * AdBanner it holds.
 */
package fenvovex.learnenglishvialistening.media;

import android.view.View;

class AdCloseListener implements View.OnClickListener{
    final AdBanner banner;

    AdCloseListener(AdBanner banner){
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        banner.container.setVisibility(View.GONE);
    }
}
