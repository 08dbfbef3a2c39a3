// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): an empty view
// that holds a HuaweiMap and hands it out through getMapAsync.
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HuaweiMap map;

    public MapView(Context context) {
        this(context, (HuaweiMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new HuaweiMap(this, null);
    }

    public MapView(Context context, HuaweiMapOptions options) {
        super(context);
        map = new HuaweiMap(this, options);
    }

    /**
     * The callback gets the map on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(map));
    }

    /**
     * This and the other lifecycle methods do nothing here; the real view needs them to run and
     * release the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }
}
