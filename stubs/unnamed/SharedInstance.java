// Stand-in for the SDK's shared instance.
package unnamed;

public final class SharedInstance {
}
