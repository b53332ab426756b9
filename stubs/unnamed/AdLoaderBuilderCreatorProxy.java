// Stand-in for the ad SDK's IAdLoaderBuilderCreator remote proxy.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AdLoaderBuilderCreatorProxy implements IInterface {
    private final IBinder remote;

    public AdLoaderBuilderCreatorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
