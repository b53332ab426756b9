// Stand-in for the ad SDK's click listener.
package unnamed;

import java.util.Map;

public interface ClickListener {
    void onClick(Map message);
}
