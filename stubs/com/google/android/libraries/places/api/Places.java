// Stand-in for com.google.android.libraries.places:places (the served 6.x lacks the API the code calls): keeps the
// API key and hands out the client.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.UnreachablePlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        // Works before initialize, where the library throws, and never contacts Google's service.
        return new UnreachablePlacesClient();
    }
}
