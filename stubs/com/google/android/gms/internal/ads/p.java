// Stand-in for the ad SDK's signal pair.
package com.google.android.gms.internal.ads;

public final class p {
    long leadingValue;
    long trailingValue;

    public void setLeadingValue(long value) {
        leadingValue = value;
    }

    public void setTrailingValue(long value) {
        trailingValue = value;
    }
}
