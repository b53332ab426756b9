// Stand-in for the SDK's null checks.
package unnamed;

import java.util.Objects;

public final class Checks {
    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }

    public static void notNull(Object value) {
        Objects.requireNonNull(value);
    }
}
