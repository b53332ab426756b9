// Stand-in for the SDK's task executor.
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
