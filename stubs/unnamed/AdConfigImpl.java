// Stand-in for the ad SDK's AdConfig value class.
package unnamed;

final class AdConfigImpl extends AdConfig {
    private final Identity identity;
    private final Flags flags;
    private final Timing timing;

    AdConfigImpl(Identity identity, Flags flags, Timing timing) {
        this.identity = identity;
        this.flags = flags;
        this.timing = timing;
    }

    @Override
    public Identity getIdentity() {
        return identity;
    }

    @Override
    public Timing getTiming() {
        return timing;
    }

    @Override
    public Flags getFlags() {
        return flags;
    }
}
