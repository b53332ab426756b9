// Stand-in for the ad SDK's JS engine.
package unnamed;

public interface JsEngine extends JsEngineView {
}
