// Stand-in for the ad SDK's mediation adapter host.
package unnamed;

public final class MediationAdapterHost {
    private final Object adapter;

    public MediationAdapterHost(Object adapter) {
        this.adapter = adapter;
    }

    static Object getAdapter(MediationAdapterHost host) {
        return host.adapter;
    }
}
