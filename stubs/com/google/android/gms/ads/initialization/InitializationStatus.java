// Stand-in for the Mobile Ads InitializationStatus: says how initialization went.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
    private final String description;

    public InitializationStatus(String description) {
        this.description = description;
    }
}
