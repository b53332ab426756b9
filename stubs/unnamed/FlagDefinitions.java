// Stand-in for the SDK's flags, with their defaults.
package unnamed;

public enum FlagDefinitions {
    PREFER_POOL_MANAGER(Boolean.FALSE);

    final Object defaultValue;

    FlagDefinitions(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
