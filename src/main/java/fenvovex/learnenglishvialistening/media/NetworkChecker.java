/*
 * Wraps a Context so callers can ask for connectivity; isConnected and isOnline give the same
 * answer, both from AdManager.isNetworkAvailable.
 */
package fenvovex.learnenglishvialistening.media;

import android.content.Context;

import fenvovex.learnenglishvialistening.ads.AdManager;

public class NetworkChecker {
    Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return AdManager.isNetworkAvailable(context);
    }

    public boolean isOnline() {
        return AdManager.isNetworkAvailable(context);
    }
}
