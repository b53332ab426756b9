/*
 * A runnable that, when run, asks the loader to load with the stored context and a null second
 * argument.
 */
package unnamed;

import android.content.Context;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final ContextLoader loader;

    public ContextRunnable(ContextLoader loader, Context context, String str) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public final void run() {
        this.loader.load(this.context, null);
    }
}
