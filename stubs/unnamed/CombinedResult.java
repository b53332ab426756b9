// Stand-in for the SDK's combined result.
package unnamed;

import org.json.JSONObject;

public final class CombinedResult {
    public final ConfigData config;
    public final JSONObject json;
    public final SettingsData settings;

    public CombinedResult(ConfigData config, JSONObject json, SettingsData settings) {
        this.config = config;
        this.json = json;
        this.settings = settings;
    }
}
