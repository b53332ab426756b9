// Stand-in for the Places SDK entry point: remembers that it was initialized (and the key).
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("Places must be initialized with an API key");
        }
        Places.apiKey = apiKey;
    }
}
