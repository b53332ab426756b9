// Stand-in for the measurement SDK's event parcel.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;

public final class v extends NamedParcel {
    public static final Creator<v> CREATOR = new Creator<v>() {
        @Override
        public v createFromParcel(Parcel in) {
            return new v(in.readString());
        }

        @Override
        public v[] newArray(int size) {
            return new v[size];
        }
    };

    public v(String name) {
        super(name);
    }
}
