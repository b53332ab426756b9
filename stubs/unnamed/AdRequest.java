// Stand-in for the Mobile Ads AdRequest: an (empty) ad request.
package unnamed;

public final class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
