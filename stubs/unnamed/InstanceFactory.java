// Stand-in for the SDK's dependency factory.
package unnamed;

public interface InstanceFactory extends InstanceProvider {
}
