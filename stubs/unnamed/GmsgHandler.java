// Stand-in for the ad SDK's GMSG handler.
package unnamed;

import java.util.Map;

public interface GmsgHandler {
    void handle(Object view, Map map);
}
