/*
 * Joins three futures into one CombinedResult. call blocks on each future's get in turn, so it
 * completes only after all three have finished.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ResultCombiner implements Callable {
   public final ObservableFuture configFuture;
   public final ObservableFuture jsonFuture;
   public final ObservableFuture settingsFuture;

   public ResultCombiner(ObservableFuture configFuture, ObservableFuture jsonFuture, ObservableFuture settingsFuture) {
      this.configFuture = configFuture;
      this.jsonFuture = jsonFuture;
      this.settingsFuture = settingsFuture;
   }

   @Override
   public final Object call() throws InterruptedException, ExecutionException {
      // The futures are awaited as config, JSON and then settings; an interruption or failure in
      // any get propagates from call and no result is built.
      return new CombinedResult((ConfigData) this.configFuture.get(), (JSONObject) this.jsonFuture.get(), (SettingsData) this.settingsFuture.get());
   }
}
