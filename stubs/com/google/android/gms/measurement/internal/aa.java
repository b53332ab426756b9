// Stand-in for the measurement SDK's app parcel.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;

public final class aa extends NamedParcel {
    public static final Creator<aa> CREATOR = new Creator<aa>() {
        @Override
        public aa createFromParcel(Parcel in) {
            return new aa(in.readString());
        }

        @Override
        public aa[] newArray(int size) {
            return new aa[size];
        }
    };

    public aa(String name) {
        super(name);
    }
}
