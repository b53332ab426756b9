// Stand-in for the SDK's config data.
package unnamed;

public interface ConfigData {
}
