// Stand-in for the measurement SDK's app parcel.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class aa implements Parcelable {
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

    public final String name;

    public aa(String name) {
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
