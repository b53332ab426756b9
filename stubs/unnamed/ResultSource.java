// Stand-in for the SDK's result source.
package unnamed;

public interface ResultSource {
}
