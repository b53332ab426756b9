/*
 * A factory that wraps the listener from the given provider with the background executor, building
 * a new wrapper on each get call.
 */
package unnamed;

public final class ClickHandlerSupplier implements Factory {
    private final InstanceProvider source;
    private final HandlerModule clock;

    public ClickHandlerSupplier(HandlerModule clock, InstanceProvider source) {
        this.clock = clock;
        this.source = source;
    }

    @Override
    public final Object get() {
        AdEventListener source = (AdEventListener) this.source.get();
        return new ListenerWithExecutor(source, AdExecutors.background);
    }
}
