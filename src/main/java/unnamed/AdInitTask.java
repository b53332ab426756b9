/*
 * A deferred action that starts ad runtime initialization from the context, settings, request info
 * and session it captured at construction.
 */
package unnamed;

import android.content.Context;

public final class AdInitTask implements DeferredAction {
    public final AdSettings settings;
    public final Context context;
    public final RequestInfo info;
    public final AdSession session;

    public AdInitTask(Context context, AdSettings settings, RequestInfo info, AdSession session) {
        this.context = context;
        this.settings = settings;
        this.info = info;
        this.session = session;
    }

    @Override
    public final void execute() {

        // Only the settings id, the request params turned into a string and the session name are
        // passed on.
        AdRuntime.getInitializer().initialize(context, settings.id, info.params.toString(), session.name);
    }
}
