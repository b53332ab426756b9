// Stand-in for the ad SDK's settings: the app id.
package unnamed;

public final class AdSettings {
    public final String id;

    public AdSettings(String id) {
        this.id = id;
    }
}
