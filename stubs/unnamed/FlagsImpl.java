// Stand-in for the ad SDK's AdConfig.Flags value class.
package unnamed;

final class FlagsImpl extends AdConfig.Flags {
    private final String key;
    private final String value;
    private final boolean enabled;

    FlagsImpl(String key, String value, boolean enabled) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
