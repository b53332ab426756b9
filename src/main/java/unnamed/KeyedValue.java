/*
 * Pairs a name with a target; both fields are final and read only through static accessors, and
 * the marker argument is ignored.
 */
package unnamed;

final class KeyedValue {
    private final KeyedTarget target;
    private final String name;

    KeyedValue(String str, KeyedTarget keyedTarget, ConstructorMarker marker) {
        this.name = str;
        this.target = keyedTarget;
    }

    static KeyedTarget getTarget(KeyedValue kv) {
        return kv.target;
    }

    static String getName(KeyedValue kv) {
        return kv.name;
    }
}
