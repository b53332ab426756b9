// Stand-in for the ad SDK's JS engine view.
package unnamed;

public interface JsEngineView {
    void registerHandler(String path, GmsgHandler handler);
}
