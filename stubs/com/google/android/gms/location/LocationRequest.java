// Stand-in for the fused location LocationRequest: how often location updates are wanted.
package com.google.android.gms.location;

public final class LocationRequest {
    private final long intervalMillis;
    private final long d;
    private final long f;

    private LocationRequest(Builder builder) {
        intervalMillis = builder.intervalMillis;
        d = builder.d;
        f = builder.f;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public static class Builder {
        private final long intervalMillis;
        private long d = -1;
        private long f = -1;

        /**
         * Takes any interval, including a negative one, unlike the real Builder, which rejects it.
         */
        public Builder(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public Builder d(long millis) {
            d = millis;
            return this;
        }

        public Builder f(long millis) {
            f = millis;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
