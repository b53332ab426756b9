// Stand-in for the generated protobuf message marker.
package unnamed;

public interface GeneratedMessageMarker {
}
