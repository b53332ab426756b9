// Stand-in for the measurement SDK's user property parcel.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;

public final class r9 extends NamedParcel {
    public static final Creator<r9> CREATOR = new Creator<r9>() {
        @Override
        public r9 createFromParcel(Parcel in) {
            return new r9(in.readString());
        }

        @Override
        public r9[] newArray(int size) {
            return new r9[size];
        }
    };

    public r9(String name) {
        super(name);
    }
}
