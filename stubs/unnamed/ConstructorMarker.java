// Stand-in for the synthetic constructor marker (an ignored argument).
package unnamed;

public interface ConstructorMarker {
}
