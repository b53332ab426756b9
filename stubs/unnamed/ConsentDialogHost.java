// Stand-in for the SDK's consent dialog host.
package unnamed;

public interface ConsentDialogHost {
    void reportError(String message);
}
