// Stand-in for the SDK's dependency factory.
package unnamed;

public interface Factory extends InstanceProvider {
}
