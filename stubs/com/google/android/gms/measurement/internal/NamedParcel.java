// Stand-in for what the measurement SDK's parcels share here: one name, written to the parcel.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class NamedParcel implements Parcelable {
    public final String name;

    NamedParcel(String name) {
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
