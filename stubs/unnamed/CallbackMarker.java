// Stand-in for the SDK's callback marker.
package unnamed;

public interface CallbackMarker {
}
