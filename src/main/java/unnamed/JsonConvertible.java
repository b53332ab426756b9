/*
 * Converts an object to a JSONObject and lets JSONException propagate to the caller.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJson(Object obj) throws JSONException;
}
