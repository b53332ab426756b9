/*
 * Holds one SharedInstance, created when the class initializes and returned on every call.
 */
package unnamed;

final class Holder {
    private static final SharedInstance instance = new SharedInstance();

    static SharedInstance getInstance() {
        return instance;
    }
}
