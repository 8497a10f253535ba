/*
 * Builds an ad banner inside a container. When NetworkChecker reports a connection, it loads an
 * AdMob request into the given AdView and wires up the close button; otherwise it hides the whole
 * container. Closing goes through AdCloseListener, which reads the package-visible container
 * field.
 */
package fenvovex.learnenglishvialistening.media;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdBanner {

    private Context context;

    private AdView adView;
    private ImageButton closeButton;
    RelativeLayout container;

    public AdBanner(Context context,RelativeLayout container,AdView adView,ImageButton closeButton){
        this.context = context;
        this.container = container;
        this.adView = adView;
        this.closeButton = closeButton;

        NetworkChecker networkChecker = new NetworkChecker(context);
        // With no connection, no close listener is attached, because the container is already
        // gone.
        if(networkChecker.isConnected()){
            //Load the AdMob banner
            AdRequest adRequest=new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            setCloseListener();
        }
        else
            container.setVisibility(View.GONE);
    }

    public void setCloseListener(){
        closeButton.setOnClickListener(new AdCloseListener(this));
    }
}
