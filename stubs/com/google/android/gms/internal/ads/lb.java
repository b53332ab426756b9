// Stand-in for the protobuf-lite generated-message base.
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class lb {
    static final Map<Class<?>, lb> DEFAULTS = new ConcurrentHashMap<>();

    protected static void C(Class<?> type, lb defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    protected static Object z(lb defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    /** Operation 5 of the dispatch makes a new builder. */
    protected final Object H() {
        return I(5, null, null);
    }

    protected abstract Object I(int operation, Object arg, Object arg2);

    static final class MessageInfo {
        final lb defaultInstance;
        final String info;
        final Object[] objects;

        MessageInfo(lb defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }
}
