// Stand-in for the ad SDK's broker registration.
package unnamed;

public final class Registration {
    public final int id;
    public final int type;

    public Registration(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
