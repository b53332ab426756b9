// Stand-in for the SDK's dependency provider.
package unnamed;

public interface InstanceProvider {
    Object get();
}
