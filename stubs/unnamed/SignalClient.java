// Stand-in for the ad SDK's signal client.
package unnamed;

import android.content.Context;

public interface SignalClient {
    Context getContext();
}
