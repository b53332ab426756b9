// Stand-in for the ad SDK's listener with its executor.
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerWithExecutor {
    public final AdEventListener listener;
    public final Executor executor;

    public ListenerWithExecutor(AdEventListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
