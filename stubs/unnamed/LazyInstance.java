// Stand-in for the SDK's lazy dependency.
package unnamed;

public interface LazyInstance {
    Object get();
}
