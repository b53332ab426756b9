// Stand-in for the ad SDK's executors: a background pool and the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor background = Executors.newCachedThreadPool();
    public static final Executor main = command -> new Handler(Looper.getMainLooper()).post(command);
}
