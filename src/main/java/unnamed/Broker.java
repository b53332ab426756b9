/*
 * Registers entries and looks them up by id and type; DEFAULT_INSTANCE shares one DefaultBroker.
 */
package unnamed;

public interface Broker {
    Broker DEFAULT_INSTANCE = new DefaultBroker();

    void release();

    void register(Registration registration);

    LookupResult lookup(int id, int type);
}
