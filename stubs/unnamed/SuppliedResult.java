// Stand-in for the SDK's supplied result.
package unnamed;

public final class SuppliedResult {
    public final TaskExecutor alternateExecutor;
    public final TaskExecutor defaultExecutor;
    public final ResultSource source;

    public SuppliedResult(TaskExecutor alternateExecutor, TaskExecutor defaultExecutor, ResultSource source) {
        this.alternateExecutor = alternateExecutor;
        this.defaultExecutor = defaultExecutor;
        this.source = source;
    }
}
