// Stand-in for the SDK's keyed target.
package unnamed;

public interface KeyedTarget {
}
