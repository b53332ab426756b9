// Stand-in for the ad SDK's callback event.
package unnamed;

public interface AdEvent {
}
