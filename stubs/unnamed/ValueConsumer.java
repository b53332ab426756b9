// Stand-in for the SDK's value consumer.
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
