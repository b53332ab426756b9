// Stand-in for the SDK's context provider.
package unnamed;

import android.content.Context;

public interface ContextFactory {
    Context provideContext();
}
