// Stand-in for the ad SDK's future helpers.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

public final class FutureUtil {
    public static <V> void addCallback(CompletableFuture<V> future, BiConsumer<? super V, ? super Throwable> callback, Executor executor) {
        future.whenCompleteAsync(callback, executor);
    }
}
