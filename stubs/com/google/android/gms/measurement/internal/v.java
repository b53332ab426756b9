// Stand-in for the measurement SDK's event parcel.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class v implements Parcelable {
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

    public final String name;

    public v(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }
}
