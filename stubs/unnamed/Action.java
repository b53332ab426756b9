// Stand-in for the ad SDK's identity action.
package unnamed;

public interface Action {
}
