// Stand-in for com.huawei.hms:site (HMS Site Kit, not served): there is no
// place search service here, so every search reports, on the main thread, a response with no sites.
package com.huawei.hms.site.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.site.api.model.NearbySearchResponse;

import java.util.ArrayList;

public final class SearchServiceFactory {

    private SearchServiceFactory() {
    }

    public static SearchService create(Activity activity, String apiKey) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Ignores the request, the activity and the API key.
        return (request, listener) -> {
            if (listener == null) {
                return;
            }
            mainHandler.post(() -> listener.onSearchResult(new NearbySearchResponse(0, new ArrayList<>())));
        };
    }
}
