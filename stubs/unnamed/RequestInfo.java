// Stand-in for the ad SDK's request info: its parameters.
package unnamed;

import java.util.Map;

public final class RequestInfo {
    public final Map<String, String> params;

    public RequestInfo(Map<String, String> params) {
        this.params = params;
    }
}
