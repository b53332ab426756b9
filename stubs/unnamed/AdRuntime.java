// Stand-in for the ad SDK's runtime: the shared initializer and utilities.
package unnamed;

import android.content.Context;

public final class AdRuntime {
    private static final AdRuntime UTILS = new AdRuntime();
    private static final Initializer INITIALIZER = new Initializer();

    public static Initializer getInitializer() {
        return INITIALIZER;
    }

    public static AdRuntime getUtils() {
        return UTILS;
    }

    /** Records what the SDK was initialized with. */
    public static final class Initializer {
        private Context context;
        private String appId;
        private String params;
        private String session;

        public synchronized void initialize(Context context, String appId, String params, String session) {
            this.context = context;
            this.appId = appId;
            this.params = params;
            this.session = session;
        }
    }
}
