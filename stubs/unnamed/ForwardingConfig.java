// Stand-in for the SDK's forwarding mode.
package unnamed;

public final class ForwardingConfig {
    public static int MODE;
}
