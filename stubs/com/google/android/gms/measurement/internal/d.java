// Stand-in for the measurement SDK's entry parcel.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;

public final class d extends NamedParcel {
    public static final Creator<d> CREATOR = new Creator<d>() {
        @Override
        public d createFromParcel(Parcel in) {
            return new d(in.readString());
        }

        @Override
        public d[] newArray(int size) {
            return new d[size];
        }
    };

    public d(String name) {
        super(name);
    }
}
