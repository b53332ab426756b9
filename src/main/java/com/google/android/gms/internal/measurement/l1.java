package com.google.android.gms.internal.measurement;

import unnamed.EnumValueLookup;
import unnamed.IntValueVerifier;

final class l1 implements IntValueVerifier {
    static final IntValueVerifier a = new l1();

    private l1() {
    }

    // Accepts values whose lookup gives a non-zero result.
    @Override
    public final boolean b(int value) {
        return EnumValueLookup.lookup(value) != 0;
    }
}
