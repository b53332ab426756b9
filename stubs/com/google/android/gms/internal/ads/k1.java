// Stand-in for the ad SDK's generated builder of l1.
package com.google.android.gms.internal.ads;

import unnamed.ConstructorMarker;

public final class k1 {
    private final l1 message;

    /** Operation 4 of the dispatch makes the new message. */
    k1(ConstructorMarker marker) {
        message = (l1) l1.zzb.I(4, null, null);
    }

    public k1 setZze(boolean value) {
        l1.access$200(message, value);
        return this;
    }

    public k1 setZzf(boolean value) {
        l1.access$300(message, value);
        return this;
    }

    public k1 setZzg(int value) {
        l1.access$400(message, value);
        return this;
    }

    public l1 build() {
        return message;
    }
}
