// Stand-in for the SDK's AIDL parcel helpers, over android.os.Parcel.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    public static Object readTyped(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readTypedObject(creator);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readBoolean();
    }

    /** Throws when the caller sent more than was read. */
    public static void finishReading(Parcel parcel) {
        parcel.enforceNoDataAvail();
    }
}
