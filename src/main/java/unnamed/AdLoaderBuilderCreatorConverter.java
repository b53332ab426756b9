/*
 * A singleton that turns a raw binder object into the ad loader builder creator interface. It
 * reuses a local implementation when the binder has one and wraps the binder in a proxy otherwise.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AdLoaderBuilderCreatorConverter implements BinderConverter {
    public static final AdLoaderBuilderCreatorConverter INSTANCE;

    static {
        INSTANCE = new AdLoaderBuilderCreatorConverter();
    }

    private AdLoaderBuilderCreatorConverter() {
    }

    @Override
    public final Object convert(Object obj) {
        AdLoaderBuilderCreatorProxy creator = null;
        // A null input gives null; a non-null input must be an IBinder, or the cast throws
        // ClassCastException.
        if (obj != null) {
            IInterface queryLocalInterface = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
            if (queryLocalInterface instanceof AdLoaderBuilderCreatorProxy) {
                creator = (AdLoaderBuilderCreatorProxy) queryLocalInterface;
            } else {
                creator = new AdLoaderBuilderCreatorProxy((IBinder) obj);
            }
        }
        return creator;
    }
}
