// Stand-in for the SDK's forwarded value.
package unnamed;

public final class ForwardSource {
    public final Object value;

    public ForwardSource(Object value) {
        this.value = value;
    }
}
