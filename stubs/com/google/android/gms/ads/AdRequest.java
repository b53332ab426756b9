// Stand-in for the Mobile Ads AdRequest: an (empty) ad request.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
