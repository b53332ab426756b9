// Stand-in for the SDK's flag registry.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagRegistry {
    private static final FlagRegistry INSTANCE = new FlagRegistry();
    private final Map<FlagDefinitions, Object> values = new ConcurrentHashMap<>();

    public static FlagRegistry getInstance() {
        return INSTANCE;
    }

    public Object getValue(FlagDefinitions flag) {
        return values.getOrDefault(flag, flag.defaultValue);
    }

    public void setValue(FlagDefinitions flag, Object value) {
        values.put(flag, value);
    }
}
