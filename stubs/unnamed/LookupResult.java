// Stand-in for the ad SDK's broker lookup result.
package unnamed;

public final class LookupResult {
    public final Registration registration;

    public LookupResult(Registration registration) {
        this.registration = registration;
    }
}
