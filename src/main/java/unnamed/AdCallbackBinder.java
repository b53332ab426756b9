/*
 * Binder interface for callbacks that deliver text messages, results and events.
 */
package unnamed;

import android.os.IInterface;

public interface AdCallbackBinder extends IInterface {
   void onMessage(String message);

   void onResult(AdResult result);

   void onEvent(AdEvent event);
}
