// Stand-in for the ad SDK's session: its name.
package unnamed;

public final class AdSession {
    public final String name;

    public AdSession(String name) {
        this.name = name;
    }
}
