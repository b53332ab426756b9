// Stand-in for the ad SDK's JS engine manager.
package unnamed;

public final class JsEngineManager {
    private final Object lock = new Object();
    private int status;
    private EngineLoader loader;

    static Object getLock(JsEngineManager manager) {
        return manager.lock;
    }

    static void setStatus(JsEngineManager manager, int status) {
        manager.status = status;
    }

    static void setLoader(JsEngineManager manager, EngineLoader loader) {
        manager.loader = loader;
    }
}
