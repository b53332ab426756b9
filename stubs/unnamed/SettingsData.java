// Stand-in for the SDK's settings data.
package unnamed;

public interface SettingsData {
}
