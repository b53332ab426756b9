/*
 * Computes signal values by invoking the base SignalTask's method with two stored inputs, a
 * context and a view. It writes two of the returned values back into the map as the next inputs
 * and stores the other two in the shared signals object.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class SignalCalculator extends SignalTask {
   private final Context context;
   private final Map values;
   private final View view;

   public SignalCalculator(SignalClient instance, String calculator, String str, com.google.android.gms.internal.ads.p options, int i, int i2, Map map, View view, Context context) {
      super(instance, "FdWssDbNTznwvaSwEiy9othUceULqhXS0NiSaXeIdQIZaN4heVunXmsWFB1bgBsj", "TzSv7daGpoQT8oD5/4InNN3RgkXJj97JjsqWOgmaIOK=", options, i, 85);
      this.values = map;
      this.view = view;
      this.context = context;
   }

   private final long getValue(int i) {
      // A missing key yields Long.MIN_VALUE. The int key is boxed to Integer, so the map must use
      // Integer keys with Long values.
      return this.values.containsKey(i) ? (Long) this.values.get(i) : Long.MIN_VALUE;
   }

   @Override
   protected final void calculate() throws IllegalAccessException, InvocationTargetException {
      long[] signals = new long[]{this.getValue(1), this.getValue(2)};
      Context context = this.context;
      if (context == null) {
         // Falls back to the client's context when none was supplied.
         context = this.client.getContext();
      }

      // The method is invoked on null, so it is static, and it must return at least four longs:
      // indexes 0 and 2 go to signals, while 1 and 3 replace the map inputs for the next run.
      signals = (long[])this.method.invoke((Object)null, signals, context, this.view);
      long leading = signals[0];
      this.values.put(1, signals[1]);
      long trailing = signals[2];
      this.values.put(2, signals[3]);
      // Both values are set under the signals lock, so they change together for any other code
      // that locks the same object.
      synchronized(this.signals) {
         this.signals.setLeadingValue(leading);
         this.signals.setTrailingValue(trailing);
      }
   }
}
