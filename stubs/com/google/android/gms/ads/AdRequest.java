/*
 * Stand-in for the AdMob SDK's AdRequest, built by new AdRequest.Builder().build().
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
