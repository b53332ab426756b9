// Stand-in for the ad SDK's service builder.
package unnamed;

import android.content.Context;

public final class AdServiceBuilder {
    public AdService build(Context context, SdkInfo sdkInfo, ServiceConnectionInfo connection) {
        return new AdService(context, sdkInfo, connection);
    }
}
