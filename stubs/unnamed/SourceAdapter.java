// Stand-in for the SDK's source adapter.
package unnamed;

public final class SourceAdapter {
    public final Object source;
    public final TaskExecutor executor;

    public SourceAdapter(Object source, TaskExecutor executor) {
        this.source = source;
        this.executor = executor;
    }
}
