// Stand-in for the ad SDK's service.
package unnamed;

import android.content.Context;

public final class AdService {
    public final Context context;
    public final SdkInfo sdkInfo;
    public final ServiceConnectionInfo connection;

    public AdService(Context context, SdkInfo sdkInfo, ServiceConnectionInfo connection) {
        this.context = context;
        this.sdkInfo = sdkInfo;
        this.connection = connection;
    }
}
