// Stand-in for the ad SDK's UuidSupplier holder.
package unnamed;

public final class UuidSupplierHolder {
    private static final UuidSupplier INSTANCE = new UuidSupplier();

    public static UuidSupplier getInstance() {
        return INSTANCE;
    }
}
