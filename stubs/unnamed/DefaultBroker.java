// Stand-in for the ad SDK's default broker: registrations found by id and type.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DefaultBroker implements Broker {
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    @Override
    public void release() {
        registrations.clear();
    }

    @Override
    public void register(Registration registration) {
        registrations.add(registration);
    }

    @Override
    public LookupResult lookup(int id, int type) {
        for (Registration registration : registrations) {
            if (registration.id == id && registration.type == type) {
                return new LookupResult(registration);
            }
        }
        return new LookupResult(null);
    }
}
