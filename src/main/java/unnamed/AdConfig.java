/*
 * Configuration objects for ads are built only through static create factories that return Impl
 * subclasses. An AdConfig bundles one Identity, one Flags and one Timing, and callers read each
 * part back through abstract getters. Nothing here holds shared state or needs a particular call
 * order.
 */
package unnamed;

public abstract class AdConfig {
    /**
     * The three parts go to AdConfigImpl in the order identity, flags, timing, and no null checks
     * are made here.
     */
    public static AdConfig create(Identity identity, Flags flags, Timing timing) {
        return new AdConfigImpl(identity, flags, timing);
    }

    public abstract Identity getIdentity();

    public abstract Timing getTiming();

    public abstract Flags getFlags();

    public static abstract class Timing {
        public static Timing create(int id, String title, int type, long startTime, long endTime, boolean enabled, int delay, String image, String target) {
            return new TimingImpl(id, title, type, startTime, endTime, enabled, delay, image, target);
        }

        public abstract int getId();

        public abstract int getType();

        public abstract long getStartTime();

        public abstract boolean isActive();

        public abstract String getTitle();

        public abstract String getSubtitle();

        public abstract String getDescription();

        public abstract int getCount();

        public abstract long getEndTime();
    }

    public static abstract class Flags {
        /**
         * Key, value and the enabled flag are forwarded in that order to FlagsImpl.
         */
        public static Flags create(String key, String value, boolean enabled) {
            return new FlagsImpl(key, value, enabled);
        }

        public abstract boolean isEnabled();

        public abstract String getKey();

        public abstract String getValue();
    }

    public static abstract class Identity {
        public static Identity create(String name, String label, String title, String subtitle, int count, Action type) {
            return new IdentityImpl(name, label, title, subtitle, count, type);
        }

        public abstract String getName();

        public abstract int getLevel();

        public abstract Action getAction();

        public abstract String getLabel();

        public abstract String getUrl();

        public abstract String getPath();
    }
}
