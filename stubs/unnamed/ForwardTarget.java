// Stand-in for the SDK's forwarding target.
package unnamed;

public interface ForwardTarget {
    void setValue(Object value);
}
