/*
 * Keeps one shared info window on the map. The view supplied by a marker is measured, placed above
 * the marker's screen point, added to the map container's FrameLayout, and then moved on every
 * rendered frame. Callers first run init to set the controller, offsets and container, then
 * drawInfoWindow. That call records the marker and its ID, attaches the view and installs an
 * InfoWindowFrameListener on the controller. Each frame the listener posts to the main thread and
 * either repositions the view or, if the view left the map bounds, tries to attach it again.
 * hideInfoWindow for the tracked marker hides the view, and release clears the offsets, the cached
 * size, the pending update and the frame listener.
 */
package com.huawei.hms.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.map.MapController;

/**
 * 在marker上方绘制自定义view
 * 1、支持显示、隐藏、更新
 * 2、根据状态，自动更新位置信息
 * 3、通过FrameListener每一帧更新自定义view位置信息
 */
class InfoWindowManager {

    private static final String TAG = "bhv";

    /**
     * 当前显示信息窗口的marker
     */
    private Marker2 marker;

    /**
     * 渲染引擎引用
     */
    private MapController controller;

    /**
     * 信息窗口所在的容器
     */
    private MapContainer container;

    /**
     * 控制marker上方绘制自定义view的偏移量
     */
    private float offsetY = 0;
    /**
     * offsetX is added to the horizontal position in calculatePosition. offsetY is subtracted from
     * the vertical one, so a positive value lifts the window.
     */
    private float offsetX = 0;
    /**
     * extraWidth and extraHeight are added to the measured size in getViewSize. In layoutView and
     * setViewPosition they are instead combined with the marker icon size.
     */
    private float extraWidth = 0;
    private float extraHeight = 0;

    /**
     * 在视图范围内
     */
    private boolean inMapBounds;

    /**
     * 记录当前信息view尺寸信息，避免每次重复计算
     */
    private PointF viewSize;

    /**
     * 每一帧刷新回调，刷新infoWindow位置使用
     */
    private InfoWindowFrameListener frameListener;

    /**
     * 记录当前marker唯一ID
     */
    private String markerId = null;

    private InfoWindowManager() {
    }

    /**
     * Single shared instance, so every marker goes through the same marker field, ID, offsets and
     * cached size, and one window is tracked at a time.
     */
    private static final InfoWindowManager INSTANCE = new InfoWindowManager();

    /**
     * Centres the view horizontally on the marker and puts its bottom edge at the marker point.
     * Example: marker at (500, 800), size (200, 100), offsetX 0 and offsetY 10 give (400, 690).
     * Returns null when no size is known.
     */
    private PointF calculatePosition(Marker2 marker, PointF size) {
        if (size == null) {
            return null;
        }
        PointF pos = getScreenPosition(marker);
        float x = pos.x - size.x / 2 + offsetX;
        float y = pos.y - size.y - offsetY;
        return new PointF(x, y);
    }

    /**
     * 测量信息view的尺寸（含额外宽高），结果会被缓存
     *
     * @return 信息view尺寸
     */
    private PointF getViewSize(View infoView) {
        // The cache is cleared only by resetOffsets, which init and release call, so until then a
        // later view reuses this size. UNSPECIFIED lets the view report its full wanted size.
        if (viewSize == null && infoView != null) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            infoView.measure(spec, spec);
            float totalWidth = infoView.getMeasuredWidth() + extraWidth;
            float totalHeight = infoView.getMeasuredHeight() + extraHeight;
            viewSize = new PointF(totalWidth, totalHeight);
        }

        return viewSize;
    }

    /**
     * 自定义infowindow样式添加LayoutParams，并根据是否在视图内设置可见性
     *
     * @return LayoutParams
     */
    private FrameLayout.LayoutParams createLayoutParams(View infoView, PointF position, PointF size) {

        // Besides building the params, this sets the view's visibility from isInsideMap.
        // attachView calls it only after that check passed, so there the view becomes VISIBLE.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.START | Gravity.TOP;
        boolean visible = isInsideMap(controller, size, position.x, position.y);
        if (infoView != null) {
            infoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return param;
    }

    // PointF of marker's latLng
    private PointF getScreenPosition(Marker2 marker) {
        LatLng2 latLng2 = marker.getPosition();
        PointF pos;
        if (controller != null) {
            pos = controller.lngLatToScreenPosition(latLng2);
        } else {
            // NaN makes every comparison in isInsideMap false, so without a controller the view is
            // treated as outside.
            pos = new PointF(Float.NaN, Float.NaN);
        }
        return pos;
    }

    private void resetOffsets() {
        // reset offsets
        if (viewSize != null) {
            viewSize = null;
        }
        offsetY = 0;
        offsetX = 0;
        extraWidth = 0;
        extraHeight = 0;
    }

    /**
     * Cancelling the queued runnable keeps an already posted update from moving a view that is no
     * longer tracked. Clearing markerId makes later hideInfoWindow calls return early.
     */
    private void release() {
        resetOffsets();

        if (frameListener != null) {
            frameListener.cancelPendingUpdate();
            controller.setFrameListener(null);
        }
        markerId = null;
    }

    /**
     * 隐藏当前marker的infowindow
     */
    void refresh() {
        // Does nothing before the first drawInfoWindow or after a hide, because markerId then does
        // not match.
        hideInfoWindow(marker);
    }

    private static FrameLayout getContainer(MapContainer container) {
        return container.getFrameLayout();
    }

    /**
     * Positions the view from its measured size, capped at the container size. Example: point
     * (500, 800), measured 200 by 100, iconSize 40, extraWidth and extraHeight 0 give left = 500 -
     * 100 - 20 = 380 and top = 800 - 100 - 40 = 660. With top-start gravity, setX and setY act as
     * positions inside the container.
     */
    private void layoutView(View mView) {
        int width;
        int height;

        if (container != null) {
            width = container.getFrameLayout().getWidth();
        } else {
            width = mView.getMeasuredWidth();
        }

        if (container != null) {
            height = container.getFrameLayout().getHeight();
        } else {
            height = mView.getMeasuredHeight();
        }

        PointF pos = controller.lngLatToScreenPosition(marker.getPosition());
        float left = pos.x - (mView.getMeasuredWidth() <= width ?
                                      mView.getMeasuredWidth() : width) * 0.5f - marker.iconSize * (0.5f - extraWidth);
        float top = pos.y - (mView.getMeasuredHeight() <= height ?
                                     mView.getMeasuredHeight() : height) - marker.iconSize * (1 - extraHeight);
        mView.setX(left);
        mView.setY(top);
    }

    static InfoWindowManager getInstance() {
        return INSTANCE;
    }

    static String getTag() {
        return TAG;
    }

    /**
     * 隐藏infowindow
     *
     * @param marker 信息窗口所属marker
     */
    void hideInfoWindow(Marker2 marker) {
        if (marker == null) {
            return;
        }

        // markerId is null when nothing is shown, so equals fails. A hide call for any other
        // marker therefore never touches the current window.
        if (!marker.getId().equals(markerId)) {
            return;
        }

        View infoView = marker.getInfoWindowView();
        if (infoView == null) {
            return;
        }

        // The teardown and callbacks run only when the marker reports its window as shown.
        if (marker.isInfoWindowShown()) {
            infoView.setVisibility(View.GONE);
            release();
            marker.onInfoWindowHidden();
            marker.setInfoWindowShown(false);
        }
    }

    /**
     * 绘制infowindow
     *
     * @param marker 信息窗口所属marker
     * @return 当前实例
     */
    InfoWindowManager drawInfoWindow(Marker2 marker) {
        if (marker == null) {
            RenderEngineLog.debug(TAG, "drawInfoWindow: marker is null !");
            return this;
        }

        View infoView = marker.getInfoWindowView();
        if (infoView == null) {
            RenderEngineLog.debug(TAG, "drawInfoWindow: infoView is null !");
            return this;
        }

        // 设置当前绘制信息窗口Marker的ID
        markerId = marker.getId();

        // get the info window view
        View view = marker.getInfoWindowView();

        // Must be set before attachView, which reads this field to compute the position.
        this.marker = marker;

        // attach
        attachView(view);

        // A new listener per call replaces the controller's previous one, and requestRender asks
        // for a frame so the listener can place the view.
        frameListener = new InfoWindowFrameListener(this, marker);
        controller.setFrameListener(frameListener);

        controller.requestRender();

        return this;
    }

    /**
     * The view counts as inside while its top-left corner lies less than one view size beyond any
     * map edge, so a partly visible window still shows. A sphere view always gives false. Example:
     * size (200, 100) and map width 1080 make left -150 inside but left 1300 outside, since 1300
     * is not below 1280.
     */
    private static boolean isInsideMap(MapController controller, PointF size, float left, float top) {
        if (controller == null) {
            return false;
        }

        if (size == null) {
            return false;
        }

        int mapWidth = controller.getWidth();
        int mapHeight = controller.getHeight();

        boolean result = (-size.x < left && left < size.x + mapWidth) && (-size.y < top && top < size.y + mapHeight);
        if (controller.isSphere()) {
            result = false;
        }

        return result;
    }

    /**
     * 初始化InfoWindowManager
     *
     * @param controller controller
     * @param offsets    {xOffset, yOffset, extraWidth, extraHeight}
     * @param container  container
     */
    InfoWindowManager init(MapController controller, float[] offsets, MapContainer container) {
        // Clears old offsets and the cached size first, so a bad offsets array leaves all four
        // values at zero. A null controller keeps the earlier controller.
        resetOffsets();

        if (controller != null) {
            this.controller = controller;
        } else {
            RenderEngineLog.debug(TAG, "init: controller is null !");
        }

        // Arrays of any other length are ignored, which leaves the zeros set above.
        if (offsets != null && offsets.length == 4) {
            offsetX = offsets[0];
            offsetY = offsets[1];
            extraWidth = offsets[2];
            extraHeight = offsets[3];
        } else {
            RenderEngineLog.debug(TAG, "init: offset length must be 4 !");
        }

        this.container = container;

        return this;
    }

    /**
     * 将自定义信息view添加到容器视图
     *
     * @param view 信息view
     */
    private void attachView(View view) {
        // Size and position are computed before the container checks. When the view is outside the
        // map it is removed and inMapBounds is set false, so the frame listener retries the attach
        // on later frames.
        PointF size = getViewSize(view);
        PointF position = calculatePosition(marker, size);

        if (container == null) {
            return;
        }

        ViewGroup container = getContainer(this.container);
        if (container == null) {
            return;
        }

        if (isInsideMap(controller, size, position.x, position.y)) {
            FrameLayout.LayoutParams param = createLayoutParams(view, position, size);
            // If there are more than six children and the seventh is not a MapOverlayView, that
            // child is removed before the info view is added.
            if (container.getChildCount() > 6) {
                // 第7个子视图不是悬浮控件时将其移除
                if (!(container.getChildAt(6) instanceof MapOverlayView)) {
                    container.removeViewAt(6);
                }
            }
            layoutView(view);
            // Removing first keeps the view from being added to this container twice, because
            // addView rejects a view that still has a parent.
            container.removeView(view);
            container.addView(view, param);
            inMapBounds = true;
        } else {
            container.removeView(view);
            inMapBounds = false;
        }
    }

    /**
     * loop callback
     */
    static class InfoWindowFrameListener implements FrameListener {
        /**
         * 内部持有infoWindowManager引用
         */
        private InfoWindowManager manager;

        /**
         * 信息窗口所属marker
         */
        private Marker2 marker;

        /**
         * infoView
         */
        private View infoView;

        /**
         * 在主线程更新信息窗口
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * One reusable runnable, so cancelPendingUpdate can remove every queued post of it at
         * once.
         */
        private Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                updateInfoWindow();
            }
        };

        /**
         * If any input is missing, the fields stay null and updateInfoWindow returns at once.
         */
        private InfoWindowFrameListener(InfoWindowManager manager, Marker2 marker) {
            if (manager == null || marker == null) {
                RenderEngineLog.debug(TAG, "FrameListener: constructor parameters is null !");
                return;
            }

            View infoView = marker.getInfoWindowView();
            if (infoView == null) {
                RenderEngineLog.debug(TAG, "FrameListener: constructor parameters is null !");
                return;
            }

            this.manager = manager;
            this.marker = marker;
            this.infoView = marker.getInfoWindowView();
        }

        private void cancelPendingUpdate() {
            handler.removeCallbacks(updateRunnable);
        }

        private void updateInfoWindow() {
            if (manager == null || marker == null) {
                return;
            }

            // A view that left the bounds was removed from the container, so it must be attached
            // again instead of moved.
            if (!manager.inMapBounds) {
                View view = marker.getInfoWindowView();
                manager.attachView(view);
                return;
            }

            MapController controller = manager.controller;
            if (controller != null) {
                setViewPosition(controller.lngLatToScreenPosition(marker.getPosition()));
            }
        }

        @Override
        public void onFrame() {
            // Posting to the main looper runs the view changes on the UI thread whichever thread
            // reports the frame, with one post per frame.
            handler.post(updateRunnable);
        }

        @Override
        public void onDetach() {
            // Detaching also clears the marker's info window, contents and adapter references and
            // this listener's own fields, so runs posted later return early.
            if (manager != null) {
                manager.release();
            }

            if (marker != null) {
                marker.infoWindow = null;
                marker.infoWindowContents = null;
                marker.infoWindowAdapter = null;
                marker = null;
            }

            infoView = null;
            manager = null;
        }

        private void setViewPosition(PointF pos) {
            if (marker.getInfoWindowView() == null) {
                return;
            }
            PointF size = manager.getViewSize(infoView);
            // Unlike layoutView, this uses the laid-out width and height rather than the capped
            // measured size, while the bounds check uses the cached size from getViewSize.
            float left = pos.x - infoView.getWidth() * 0.5f - marker.iconSize * (0.5f - manager.extraWidth);
            float top = pos.y - infoView.getHeight() - marker.iconSize * (1 - manager.extraHeight);

            boolean showing = isInsideMap(manager.controller, size, left, top);
            if (showing) {
                infoView.setX(left);
                infoView.setY(top);
                infoView.requestLayout();
                infoView.setVisibility(View.VISIBLE);
            } else {
                // Going outside hides and removes the view and clears inMapBounds, so the next
                // frame goes back through attachView.
                if (infoView.isShown()) {
                    infoView.setVisibility(View.GONE);
                }
                manager.inMapBounds = false;

                if (manager.container != null && manager.container.getFrameLayout() != null) {
                    manager.container.getFrameLayout().removeView(infoView);
                }
            }
        }
    }
}
