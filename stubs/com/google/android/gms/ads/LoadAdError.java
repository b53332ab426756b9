// Stand-in for the Mobile Ads LoadAdError: why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The no-fill code: no ad came back. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public static LoadAdError noAdServer(String adUnitId) {
        return new LoadAdError(NO_FILL, "No ad server: nothing loaded for ad unit " + adUnitId);
    }
}
