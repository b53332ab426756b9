// Stand-in for the SDK's shared task executors.
package unnamed;

public final class SharedExecutors {
    public static final TaskExecutor DEFAULT = AdExecutors.background::execute;
    public static final TaskExecutor ALTERNATE = AdExecutors.main::execute;
}
