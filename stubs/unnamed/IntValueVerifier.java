// Stand-in for the measurement SDK's enum number verifier.
package unnamed;

public interface IntValueVerifier {
    boolean b(int value);
}
