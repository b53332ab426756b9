/*
 * A factory that returns a fresh random UUID string on each get, using the single instance kept by
 * its holder.
 */
package unnamed;

import java.util.UUID;

public final class UuidSupplier implements Factory {
    public static UuidSupplier getInstance() {
        return UuidSupplierHolder.getInstance();
    }

    @Override
    public final Object get() {
        AdRuntime.getUtils();
        String uuid = UUID.randomUUID().toString();
        Checks.notNull(uuid);
        return uuid;
    }
}
