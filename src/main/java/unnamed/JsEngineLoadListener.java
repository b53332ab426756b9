/*
 * Handles the message that the JS engine finished loading. Under the manager's lock it sets the
 * manager status to 0, registers the log and result handlers, completes the loader with the engine
 * and stores the loader on the manager.
 */
package unnamed;

import java.util.Map;

final class JsEngineLoadListener implements GmsgHandler {
    final JsEngineManager owner;
    final EngineLoader loader;
    final JsEngine callbackHolder;

    JsEngineLoadListener(JsEngineManager manager, EngineLoader engineLoader, JsEngine jsEngine) {
        this.owner = manager;
        this.loader = engineLoader;
        this.callbackHolder = jsEngine;
    }

    @Override
    public final void handle(Object obj, Map map) {
        JsEngineView engine = (JsEngineView) obj;
        synchronized (JsEngineManager.getLock(owner)) {
            // A loader in status -1 or 1 is left untouched, so the handlers are registered and
            // complete is called only when it is in another status.
            if (loader.getStatus() == -1 || loader.getStatus() == 1) {
                return;
            }
            JsEngineManager.setStatus(owner, 0);
            engine = this.callbackHolder;
            engine.registerHandler("/log", GmsgHandlers.LOG);
            engine.registerHandler("/result", GmsgHandlers.RESULT);
            loader.complete(this.callbackHolder);
            JsEngineManager.setLoader(owner, loader);
            DebugLog.log("Successfully loaded JS Engine.");
        }
    }
}
