// Stand-in for the measurement SDK's user property parcel.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class r9 implements Parcelable {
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

    public final String name;

    public r9(String name) {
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
