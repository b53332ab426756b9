// Stand-in for the ad SDK's JS engine loader.
package unnamed;

public interface EngineLoader {
    int getStatus();

    void complete(JsEngine engine);
}
