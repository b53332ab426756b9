// Stand-in for the SDK's observable future.
package unnamed;

import java.util.concurrent.Future;

public interface ObservableFuture<V> extends Future<V> {
}
