// Stand-in for the ad SDK's signal task base; no method is resolved from its strings.
package unnamed;

import com.google.android.gms.internal.ads.p;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SignalTask {
    protected final SignalClient client;
    protected final p signals;
    protected Method method;

    protected SignalTask(SignalClient client, String first, String second, p signals, int id, int type) {
        this.client = client;
        this.signals = signals;
    }

    protected abstract void calculate() throws IllegalAccessException, InvocationTargetException;
}
