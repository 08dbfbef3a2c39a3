// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): keeps the
// camera, markers, style, padding and settings, and tells the camera listeners of every camera
// change on the main thread (started, move, idle). A change replaced before it ran is dropped and
// its callback cancelled; as no move is ever interrupted midway, the move-canceled listener is
// kept but never called.
package com.huawei.hms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class HuaweiMap {

    private static final float MIN_ZOOM = 3.0f;
    private static final float DEFAULT_MAX_ZOOM = 20.0f;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), MIN_ZOOM, 0.0f, 0.0f);
    private float maxZoom = DEFAULT_MAX_ZOOM;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int nextMarkerId;
    private PendingMove pendingMove;

    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveCanceledListener cameraMoveCanceledListener;
    private OnMapClickListener mapClickListener;

    HuaweiMap(View view, HuaweiMapOptions options) {
        this.view = view;
        if (options != null) {
            uiSettings.compassEnabled = options.compassEnabled;
            uiSettings.setMapToolbarEnabled(options.mapToolbarEnabled);
        }
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final Projection getProjection() {
        return new Projection(cameraPosition, width(), height());
    }

    /**
     * Jumps the camera at once; the listeners hear of it afterwards.
     */
    public final void moveCamera(CameraUpdate update) {
        cameraPosition = clamp(update.apply(cameraPosition, width(), height()));
        schedule(null, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /**
     * Moves the camera on the main thread; the callback finishes then, or is cancelled when another
     * camera change comes first.
     */
    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        // The camera moves in one step, so onCameraMove is heard once, where the real map reports
        // it again and again while it animates.
        CameraPosition target = clamp(update.apply(cameraPosition, width(), height()));
        schedule(target, OnCameraMoveStartedListener.REASON_API_ANIMATION, callback);
    }

    private void schedule(CameraPosition target, int reason, CancelableCallback callback) {
        PendingMove previous = pendingMove;
        if (previous != null) {
            previous.cancelled = true;
            if (previous.callback != null) {
                previous.callback.onCancel();
            }
        }
        PendingMove move = new PendingMove(target, reason, callback);
        pendingMove = move;
        mainHandler.post(() -> run(move));
    }

    private void run(PendingMove move) {
        if (move.cancelled) {
            return;
        }
        pendingMove = null;
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(move.reason);
        }
        if (move.target != null) {
            cameraPosition = move.target;
        }
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
        if (move.callback != null) {
            move.callback.onFinish();
        }
    }

    private CameraPosition clamp(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(maxZoom, position.zoom));
        if (zoom == position.zoom) {
            return position;
        }
        return new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("Marker" + nextMarkerId++, options);
        markers.add(marker);
        return marker;
    }

    /**
     * Any non-null style counts as applied here, unlike the real map, which returns false when the
     * style cannot be parsed.
     */
    public final boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return style != null;
    }

    public final void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = Math.max(MIN_ZOOM, Math.min(DEFAULT_MAX_ZOOM, maxZoomPreference));
        cameraPosition = clamp(cameraPosition);
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        cameraMoveCanceledListener = listener;
    }

    /**
     * No touch is handled here, so this listener is never called, unlike on the real map, where a
     * tap on the map calls it.
     */
    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * Nothing is drawn, so the map counts as loaded as soon as the main thread gets to it.
     */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            mainHandler.post(callback::onMapLoaded);
        }
    }

    // The map area is the view less the padding.
    private int width() {
        return view == null ? 0 : Math.max(0, view.getWidth() - paddingLeft - paddingRight);
    }

    private int height() {
        return view == null ? 0 : Math.max(0, view.getHeight() - paddingTop - paddingBottom);
    }

    private static final class PendingMove {
        final CameraPosition target;
        final int reason;
        final CancelableCallback callback;
        boolean cancelled;

        PendingMove(CameraPosition target, int reason, CancelableCallback callback) {
            this.target = target;
            this.reason = reason;
            this.callback = callback;
        }
    }
}
