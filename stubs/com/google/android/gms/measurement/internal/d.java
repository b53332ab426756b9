// Stand-in for the measurement SDK's entry parcel.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class d implements Parcelable {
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

    public final String name;

    public d(String name) {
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
