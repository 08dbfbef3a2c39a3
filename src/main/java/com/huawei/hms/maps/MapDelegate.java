/*
 * Keeps the map's gesture switches and listeners and links them to a map controller, which may be
 * absent. Each gesture setter forwards its value to the controller when one is attached and always
 * stores it. That way applyGestures can later push the stored rotate, tilt, scale and scroll
 * values to a controller set by assignController. Render-complete and frame callbacks from the
 * controller are posted to a main-looper Handler, so the registered listeners run on the main
 * thread. Fling, pan and scale callbacks return the negated enable flag, confirmed taps go to the
 * tap handler, and long presses are turned into map coordinates.
 */
package com.huawei.hms.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.map.MapController;
import com.huawei.map.RenderCompleteCallBack;
import com.huawei.map.mapapi.HWMap;

/**
 * Keeps the gesture settings and map callbacks for a {@link MapController}.
 */
public class MapDelegate implements GestureListener, LongPressListener, TapListener, ScrollListener, GestureEventListener {

    private static final int FRAME_READY = 0;
    private static final int MAP_LOADED = 4;
    /**
     * Bit flags combined in gestureFlags; the default value 3 has both the double-tap and the
     * multi-pointer-tap bit set.
     */
    private static final int GESTURE_FLAG_DOUBLE_TAP = 1;
    private static final int GESTURE_FLAG_MULT_POINTER_TAP = 2;

    /**
     * Null when the given controller failed to initialise, which turns every guarded controller
     * call in this class into a no-op until assignController sets one.
     */
    private MapController controller;
    private MapListeners.RenderCompleteListener renderCompleteListener;
    private TapHandler tapHandler;
    private HWMap.OnMapLongClickListener longClickListener;
    private MapListeners.FrameReadyListener frameListener;
    private boolean tiltEnabled = true;
    private boolean scaleEnabled = true;
    private int gestureFlags =
            GESTURE_FLAG_MULT_POINTER_TAP | GESTURE_FLAG_DOUBLE_TAP;
    private boolean rotateEnabled = true;
    private boolean scrollEnabled = true;
    private boolean scrollDuringRotateOrZoom = false;
    /**
     * Bound to the main looper, so handleMessage, and with it the frame and map-loaded listeners,
     * runs on the main thread regardless of which thread posts the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FRAME_READY:
                    handleBitmap(msg);
                    break;
                case MAP_LOADED:                                      //callback MapLoadedListener
                    // The two recordStep calls bracket the listener so its start and end are
                    // logged against the controller.
                    MapController.recordStep(controller, "onMapLoaded start", null);
                    notifyMapLoaded();
                    MapController.recordStep(controller, "onMapLoaded end", null);
                    break;
            }
        }
    };

    MapDelegate(TapHandler tapHandler) {
        this(null, tapHandler);
    }

    MapDelegate(MapController controller, TapHandler tapHandler) {
        // A controller that is null or not initialised is discarded here rather than kept.
        this.controller = controller != null && controller.isInitSuccess() ? controller : null;
        this.tapHandler = tapHandler;
    }

    /**
     * The listener is stored even without a controller, but the controller callback is only
     * registered when a controller is present, so a listener set before assignController is not
     * wired until this method runs again.
     */
    void setRenderCompleteListener(MapListeners.RenderCompleteListener listener) {
        this.renderCompleteListener = listener;
        if (controller != null) {
            controller.setRenderCompleteCallBack(new RenderCompleteCallBack() {
                @Override
                public void onRenderComplete() {
                    Message message = new Message();
                    message.what = MAP_LOADED;
                    MapController.recordStep(MapDelegate.this.controller, "before onMapLoaded handler", null);
                    // Posted at the front of the queue so the map-loaded notice is handled before
                    // any frame messages already waiting.
                    MapDelegate.this.handler.sendMessageAtFrontOfQueue(message);
                }
            });
        }
    }

    private void notifyMapLoaded() {
        if (this.renderCompleteListener != null) {
            this.renderCompleteListener.onRenderComplete();
        }
    }

    /**
     * As with the render listener, the listener is kept even when no controller exists, but no
     * frame callback is registered then.
     */
    void setFrameListener(MapListeners.FrameReadyListener listener, Bitmap bitmap) {
        this.frameListener = listener;
        if (controller == null) {
            return;
        }
        FrameCallback frameCallback = new FrameCallback() {
            @Override
            public void onFrame(Bitmap bitmap) {
                // The bitmap travels in the message's obj field and is type-checked again in
                // handleBitmap on the main thread.
                Message.obtain(handler, FRAME_READY, bitmap).sendToTarget();
            }
        };
        controller.setFrameCallBack(bitmap, frameCallback);
    }

    private void handleBitmap(Message msg) {
        Object rawBitmap = msg.obj;
        // Messages whose obj is null or not a Bitmap are dropped, as is any frame when no listener
        // is set.
        if (rawBitmap instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) rawBitmap;
            if (this.frameListener != null) {
                this.frameListener.onFrameReady(bitmap);
            }
        }
    }

    @Override
    public void onLongPress(float x, float y) {
        if (longClickListener != null && controller != null) {
            // Flips y so it is measured from the bottom of the map: with a map height of 1000, a
            // press at y = 200 becomes 800 before conversion.
            float n_y = getMapHeight() - y;
            PointF point = new PointF(x, n_y);
            LatLng2 latLng = controller.screenPositionToLngLat(point);
            longClickListener.onMapLongClick(latLng);
        }
    }

    private int getMapHeight() {
        if (this.controller != null) {
            return this.controller.getHeight();
        }
        return 0;
    }

    @Override
    public boolean onFling(float distanceX, float distanceY, float velocityX, float velocityY) {
        // Returns true exactly when scrolling is disabled; onPan below does the same, and onScale
        // mirrors scaleEnabled.
        return !scrollEnabled;
    }

    @Override
    public boolean onPan(float distanceX, float distanceY, float velocityX, float velocityY) {
        return !scrollEnabled;
    }

    @Override
    public boolean onScale(float scaleFocusX, float scaleFocusY, float velocityX, float velocityY) {
        return !this.scaleEnabled;
    }

    @Override
    public boolean onTapConfirmed(float x, float y) {
        // Without a tap handler every confirmed tap reports false.
        if (this.tapHandler != null) {
            return this.tapHandler.onTap(x, y);
        }
        return false;
    }

    @Override
    public void onTapUp() {
    }

    @Override
    public boolean onTapUp(float x, float y) {
        return false;
    }

    void resetGestures() {
        // Drops pending frame and map-loaded messages first, so no listener fires after it has
        // been cleared. Only the four gesture switches and gestureFlags return to their defaults;
        // scrollDuringRotateOrZoom keeps its value.
        this.handler.removeCallbacksAndMessages(null);
        this.controller = null;
        this.renderCompleteListener = null;
        this.longClickListener = null;
        this.frameListener = null;
        this.tapHandler = null;
        this.tiltEnabled = true;
        this.scaleEnabled = true;
        this.gestureFlags = GESTURE_FLAG_MULT_POINTER_TAP | GESTURE_FLAG_DOUBLE_TAP;
        this.rotateEnabled = true;
        this.scrollEnabled = true;
    }

    /**
     * Sends only the stored rotate, tilt, scale and scroll values; the double-tap,
     * multi-pointer-tap and scroll-during-rotate settings are not sent here.
     */
    void applyGestures() {
        if (this.controller == null) {
            return;
        }
        this.controller.setRotateGestureEnable(this.rotateEnabled);
        this.controller.setTiltGesturesEnabled(this.tiltEnabled);
        this.controller.setScaleGestureEnable(this.scaleEnabled);
        this.controller.setScrollGestureEnable(this.scrollEnabled);
    }

    void setLongClickListener(HWMap.OnMapLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Forwards the value to the controller when present, then stores it so applyGestures can
     * replay it; the other setters below follow the same order.
     */
    void setRotateGestureEnabled(boolean rotateEnabled) {
        if (this.controller != null) {
            this.controller.setRotateGestureEnable(rotateEnabled);
        }
        this.rotateEnabled = rotateEnabled;
    }

    void setScrollGestureEnabled(boolean scrollEnabled) {
        if (this.controller != null) {
            this.controller.setScrollGestureEnable(scrollEnabled);
        }
        this.scrollEnabled = scrollEnabled;
    }

    void setScrollDuringRotateOrZoom(boolean scrollDuringRotateOrZoom) {
        if (this.controller != null) {
            this.controller.setScrollGesturesEnabledDuringRotateOrZoom(scrollDuringRotateOrZoom);
        }
        this.scrollDuringRotateOrZoom = scrollDuringRotateOrZoom;
    }

    void setScaleGestureEnabled(boolean scaleGesturesEnabled) {
        if (this.controller != null) {
            this.controller.setScaleGestureEnable(scaleGesturesEnabled);
        }
        this.scaleEnabled = scaleGesturesEnabled;
        // Scale overrides both tap bits: enabling sets gestureFlags to 3 and disabling sets it to
        // 0, discarding earlier double-tap or multi-pointer choices.
        this.gestureFlags = scaleGesturesEnabled ? (GESTURE_FLAG_MULT_POINTER_TAP |
                GESTURE_FLAG_DOUBLE_TAP) : 0;
    }

    void setDoubleTapEnabled(boolean enabled) {
        if (this.controller != null) {
            this.controller.setDoubleTapEnabled(enabled);
        }
        // Sets or clears bit 1 only: from 3, disabling gives 3 & ~1 = 2, and enabling again gives
        // 3.
        this.gestureFlags = enabled ? (this.gestureFlags | GESTURE_FLAG_DOUBLE_TAP) :
                (this.gestureFlags & (~GESTURE_FLAG_DOUBLE_TAP));
    }

    void setMultiPointerTapEnabled(boolean enabled) {
        if (this.controller != null) {
            this.controller.setMultPointerTapEnabled(enabled);
        }
        // Works like double tap but on bit 2: from 3, disabling gives 1.
        this.gestureFlags = enabled ? (this.gestureFlags | GESTURE_FLAG_MULT_POINTER_TAP) :
                (this.gestureFlags & (~GESTURE_FLAG_MULT_POINTER_TAP));
    }

    boolean isRotateEnabled() {
        return this.rotateEnabled;
    }

    boolean isScrollEnabled() {
        return this.scrollEnabled;
    }

    boolean isScrollDuringRotateOrZoom() {
        return this.scrollDuringRotateOrZoom;
    }

    void setTiltEnabled(boolean enabled) {
        if (this.controller != null) {
            this.controller.setTiltGesturesEnabled(enabled);
        }
        this.tiltEnabled = enabled;
    }

    boolean isTiltEnabled() {
        return this.tiltEnabled;
    }

    boolean isScaleEnabled() {
        return this.scaleEnabled;
    }

    /**
     * Sets the controller directly, without the init check the constructor applies, and neither
     * re-registers callbacks nor calls applyGestures.
     */
    static void assignController(MapDelegate delegate, MapController controller) {
        delegate.controller = controller;
    }
}
