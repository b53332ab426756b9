// Stand-in for the SDK's call handler.
package unnamed;

public interface DefaultCallHandler<T> {
}
