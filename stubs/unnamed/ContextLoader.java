// Stand-in for the SDK's context loader.
package unnamed;

import android.content.Context;

public interface ContextLoader {
    void load(Context context, String argument);
}
