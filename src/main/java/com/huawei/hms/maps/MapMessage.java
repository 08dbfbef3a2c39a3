/*
 * Describes one camera change and applies it to a map controller. A message holds one of four
 * things: an absolute target, zoom, tilt and bearing (NaN or null meaning not set), a scroll
 * delta, a bearingDelta value with an optional anchor point, or bounds with a size and padding.
 * All apply methods except applyCameraPath store the viewport, look up its controller and check
 * init success. They then try bounds, the delta and the scroll in turn, stopping at the first that
 * acts. Otherwise they set the absolute fields at once or eased over the duration, clamping zoom
 * between 2 and 18 in lite mode or 20 otherwise. Bounds results come back through BoundsCallback,
 * which applies the returned zoom and target with tilt and rotation reset to 0.
 */
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.map.MapController;

import java.math.BigDecimal;
import java.util.List;

class MapMessage extends CameraUpdate2 {
    /**
     * Upper zoom limits; the lite-mode cap replaces the normal one whenever
     * controller.isLiteMode() is true.
     */
    private static final float DEFAULT_NORMAL_ZOOM = 20.0f;
    private static final float DEFAULT_LITE_ZOOM = 18.0f;
    /**
     * Min Zoom value
     **/
    private static final float MIN_ZOOM = 2.0f;
    /**
     * Tolerances used by isUnchanged: zoom, tilt and rotation must differ by more than 1e-3, and
     * latitude or longitude by at least 1e-8, to count as a change.
     */
    private static float ZOOM_OFFSET = 1.0E-3f;
    private static double LATITUDE_OFFSET = 1.0E-8d;

    private LatLng2 target;
    private Point anchorPoint;
    private LatLngBounds2 bounds;
    private double[] boundsPadding;
    private double boundsHeight;
    private double boundsWidth;

    /**
     * NaN marks a value the message does not set; apply steps skip it or substitute the
     * controller's current value. The absolute bearing lives in the inherited rotation field.
     */
    private float zoom = Float.NaN;
    private float tilt = Float.NaN;
    /**
     * Only the (float, Point) constructor sets this; tryRotationBy adds it to the current zoom and
     * tryZoomBy passes it to setZoomEasedByController.
     */
    private float bearingDelta = Float.NaN;
    private float scrollX = 0.0F;
    private float scrollY = 0.0F;

    /**
     * Set by each apply method before the controller is looked up, since getController and
     * adjustBounds read it.
     */
    private MapViewport viewport = null;

    MapMessage(CameraPosition2 position) {
        super();
        if (position != null) {
            target = position.target;
            zoom = position.zoom;
            tilt = position.tilt;
            rotation = position.bearing;
        }
    }

    /**
     * A nonzero dx or dy makes tryScrollBy take over in every apply path that calls it.
     */
    MapMessage(float scrollDX, float scrollDY) {
        super();
        scrollX = scrollDX;
        scrollY = scrollDY;
    }

    MapMessage(float zoom) {
        this(null, zoom, Float.NaN, Float.NaN);
    }

    MapMessage(float bearingDelta, Point anchorPoint) {
        // Zero scroll keeps tryScrollBy from acting, so the delta steps handle this message.
        this(0.0F, 0.0F);
        this.bearingDelta = bearingDelta;
        this.anchorPoint = anchorPoint;
    }

    MapMessage(LatLng2 target) {
        this(target, Float.NaN, Float.NaN, Float.NaN);
    }

    MapMessage(LatLng2 target, float zoom) {
        this(target, zoom, Float.NaN, Float.NaN);
    }

    MapMessage(LatLng2 target, float zoom, float tilt, float bearing) {
        super();
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        rotation = bearing;
    }

    /**
     * Width and height of 0 are replaced by the viewport size in adjustBounds.
     */
    MapMessage(LatLngBounds2 bounds, int padding) {
        this(bounds, 0, 0, padding);
    }

    MapMessage(LatLngBounds2 bounds, int width, int height, int padding) {
        super();
        this.bounds = bounds;
        boundsWidth = width;
        boundsHeight = height;
        double paddingValue = padding;
        // One padding value is copied into all four slots; adjustBounds limits slots 0 and 1 by
        // the viewport width and slots 2 and 3 by its height.
        boundsPadding = new double[]{paddingValue, paddingValue, paddingValue, paddingValue};
    }

    @Override
    public String toString() {
        return "MapMessage{"
                + "target=" + (target == null ? "null" : target.toString())
                + ", zoom=" + zoom
                + ", tilt=" + tilt
                + ", bearing=" + rotation
                + '}';
    }

    public boolean canApplyTo(MapController controller) {
        // Arguments follow isUnchanged's order, rotation before tilt. The result is true when
        // there is no target or any value differs beyond tolerance, which enables easing; a camera
        // already at the requested values is applied immediately.
        return isUnchanged(controller, target, zoom, rotation, tilt);
    }

    @Override
    public void applyCamera(MapViewport viewport) {
        applyCameraAt(viewport, 0);
    }

    @Override
    public void applyCameraOffset(MapViewport viewport, int duration, int pixel) {
        // The viewport is stored before the null check, so a null viewport also replaces the
        // stored one.
        this.viewport = viewport;
        if (this.viewport == null) {
            return;
        }
        final MapController controller = getController();
        if (controller != null && controller.isInitSuccess()) {
            if (tryLatLngBounds(controller, duration)) {
                return;
            }
            if (tryRotationBy(controller, duration)) {
                return;
            }
            if (tryScrollBy(controller, duration)) {
                return;
            }
            // Easing needs both a nonzero duration and a camera change: duration 300 with target,
            // zoom, tilt and rotation all within tolerance falls through to applyImmediateOffset.
            boolean easing = duration != 0 && canApplyTo(controller);
            if (easing) {
                applyEasedOffset(controller, duration, pixel);
            } else {
                applyImmediateOffset(controller, pixel);
            }
            controller.requestRender();
        }
    }

    private void applyImmediateOffset(MapController controller, int disPix) {
        float maxZoom;
        if (controller.isLiteMode()) {
            maxZoom = DEFAULT_LITE_ZOOM;
        } else {
            maxZoom = DEFAULT_NORMAL_ZOOM;
        }
        // Clamps into [2, max] and writes the result back into the field. NaN fails both
        // comparisons, stays NaN and is left to the validity check. Example: 25 in lite mode
        // becomes 18, and 1.5 becomes 2. Unlike applyImmediate, zoom is not floored in lite mode,
        // and the target is placed with the pixel offset.
        zoom = zoom < MIN_ZOOM ? MIN_ZOOM : zoom;
        zoom = zoom > maxZoom ? maxZoom : zoom;
        if (isValidBearing(zoom)) {
            controller.setZoom(zoom);
        }
        if (isValidTilt(tilt)) {
            controller.setTilt(tilt);
        }
        if (isValidBearing(rotation)) {
            controller.setRotation(rotation);
        }
        if (target != null) {
            controller.setPosition(target, disPix);
        }
    }

    /**
     * Eased counterpart of applyImmediateOffset: each valid value animates over the duration, and
     * the target move carries the offset.
     */
    private void applyEasedOffset(MapController controller, int duration, int offset) {
        float maxZoom;
        if (controller.isLiteMode()) {
            maxZoom = DEFAULT_LITE_ZOOM;
        } else {
            maxZoom = DEFAULT_NORMAL_ZOOM;
        }
        zoom = zoom < MIN_ZOOM ? MIN_ZOOM : zoom;
        zoom = zoom > maxZoom ? maxZoom : zoom;
        if (isValidBearing(zoom)) {
            controller.setZoomEased(zoom, duration);
        }
        if (isValidTilt(tilt)) {
            controller.setTiltEased(tilt, duration);
        }
        if (isValidBearing(rotation)) {
            controller.setRotationEased(rotation, duration);
        }
        if (target != null) {
            controller.setPositionEased(target, duration, offset);
        }
    }

    @Override
    public void applyCameraPath(final MapViewport viewport, int duration, int disPix, List<MapPoint> points) {
        this.viewport = viewport;
        if (this.viewport == null) {
            return;
        }
        final MapController controller = getController();
        if (controller != null && controller.isInitSuccess()) {
            // Skips the bounds, delta and scroll steps the other apply methods try first. When
            // easing, the target only sets the auto-zoom locate position, and movement follows
            // points, with the absolute rotation passed along. Points must be non-null because
            // isEmpty is called on it; an empty list leaves position and rotation unchanged.
            boolean easing = duration != 0 && canApplyTo(controller);
            if (easing) {
                if (target != null) {
                    controller.setAutoZoomLocatePosition(target);
                }
                if (isValidBearing(zoom)) {
                    controller.setZoomEased(zoom, duration);
                }
                if (isValidTilt(tilt)) {
                    controller.setTiltEased(tilt, duration);
                }
                if (!points.isEmpty()) {
                    controller.setPositionEased(duration, disPix, rotation, points);
                }
            } else {
                // Without easing the points are ignored, and the target is placed with disPix as
                // its offset.
                applyImmediateOffset(controller, disPix);
            }
            controller.requestRender();
        }
    }

    /**
     * applyCamera calls this with duration 0, which always takes the immediate branch.
     */
    @Override
    public void applyCameraAt(MapViewport viewport, int duration) {
        this.viewport = viewport;
        if (this.viewport == null) {
            return;
        }
        final MapController controller = getController();
        if (controller != null && controller.isInitSuccess()) {
            if (tryLatLngBounds(controller, duration)) {
                return;
            }
            if (tryRotationBy(controller, duration)) {
                return;
            }
            if (tryScrollBy(controller, duration)) {
                return;
            }
            boolean easing = duration != 0 && canApplyTo(controller);
            // Lite mode floors zoom on both branches here, unlike the offset variants.
            if (easing) {
                applyEasedFull(controller, duration);
            } else {
                applyImmediate(controller);
            }
            controller.requestRender();
        }
    }

    /**
     * Same order of steps as applyCameraAt, but the eased branch uses the controller's fly
     * variants for zoom and position.
     */
    @Override
    public void applyCameraByFly(MapViewport viewport, int duration) {
        this.viewport = viewport;
        if (this.viewport == null) {
            return;
        }
        final MapController controller = getController();
        if (controller != null && controller.isInitSuccess()) {
            if (tryLatLngBounds(controller, duration)) {
                return;
            }
            if (tryRotationBy(controller, duration)) {
                return;
            }
            if (tryScrollBy(controller, duration)) {
                return;
            }
            boolean easing = duration != 0 && canApplyTo(controller);
            if (easing) {
                applyEasedFly(controller, duration);
            } else {
                applyImmediate(controller);
            }
            controller.requestRender();
        }
    }

    /**
     * Differs from applyCameraAt only in using tryZoomBy, which sends the delta straight to
     * setZoomEasedByController without clamping or lite-mode flooring.
     */
    @Override
    public void applyCameraByController(MapViewport viewport, int duration) {
        this.viewport = viewport;
        if (this.viewport == null) {
            return;
        }
        final MapController controller = getController();
        if (controller != null && controller.isInitSuccess()) {
            if (tryLatLngBounds(controller, duration)) {
                return;
            }
            if (tryZoomBy(controller, duration)) {
                return;
            }
            if (tryScrollBy(controller, duration)) {
                return;
            }
            boolean easing = duration != 0 && canApplyTo(controller);
            if (easing) {
                applyEasedFull(controller, duration);
            } else {
                applyImmediate(controller);
            }
            controller.requestRender();
        }
    }

    /**
     * Adds bearingDelta to the current zoom via tryZoomEasedBy. Returns false when there is no
     * delta or the current zoom is invalid, so the caller moves on to the scroll step.
     */
    private boolean tryRotationBy(MapController controller, int duration) {
        boolean value = false;
        if (!Float.isNaN(bearingDelta)) {
            value = tryZoomEasedBy(controller, bearingDelta, duration);
        }
        return value;
    }

    /**
     * Adjusts the bounds before handing them to the controller and returns whatever
     * getLatLngBounds reports. The duration travels as the callback's requestId and becomes the
     * easing time of the final update.
     */
    private boolean tryLatLngBounds(MapController controller, int duration) {
        if (!isBoundsInvalid()) {
            adjustBounds();
            BoundsCallback callback = new BoundsCallback(this, controller, duration);
            return controller.getLatLngBounds(bounds, boundsWidth, boundsHeight, boundsPadding, callback);
        }
        return false;
    }

    /**
     * Clamps the latitudes of the bounds corners and fits the size and padding to the viewport.
     */
    private void adjustBounds() {
        LatLng2 center = boundsCenter(bounds);
        LatLng2 clampedCenter = new LatLng2(clampLatitude(latitudeOf(center)), longitudeOf(center));
        LatLng2 origin = boundsOrigin(bounds);
        LatLng2 clampedOrigin = new LatLng2(clampLatitude(latitudeOf(origin)), longitudeOf(origin));
        bounds = new LatLngBounds2(clampedOrigin, clampedCenter);
        // Needs a stored viewport, which every caller sets and null-checks first.
        int viewportX = viewport.x();
        double width = viewportX;
        // A width of 0 means the viewport width; a larger width is limited to it.
        boundsWidth = boundsWidth > 0 ? clampRange(boundsWidth, 0, width) : width;
        // Height is fitted only when padding has four entries, which both bounds constructors
        // guarantee.
        if (boundsPadding != null && boundsPadding.length >= 4) {
            boundsPadding[0] = clampValue(boundsPadding[0], width);
            boundsPadding[1] = clampValue(boundsPadding[1], width);
            int viewportY = viewport.y();
            double height = viewportY;
            boundsHeight = boundsHeight > 0 ? clampRange(boundsHeight, 0, height) : height;
            boundsPadding[2] = clampValue(boundsPadding[2], height);
            boundsPadding[3] = clampValue(boundsPadding[3], height);
        }
    }

    /**
     * Reports success whenever a delta exists, because tryRotation returns true unconditionally.
     */
    private boolean tryZoomBy(MapController controller, int duration) {
        boolean value = false;
        if (!Float.isNaN(bearingDelta)) {
            value = tryRotation(controller, bearingDelta, duration);
        }
        return value;
    }

    private boolean tryRotation(MapController controller, float rotation, int duration) {
        float[] focusPoint = null;
        if (anchorPoint != null) {
            // Flips screen y to a bottom-up value: anchor (100, 300) in a map 1000 high gives
            // focus (100, 700). Without an anchor, focusPoint stays null.
            focusPoint = new float[]{anchorPoint.x, controller.getHeight() - anchorPoint.y};
        }
        // Converting through the float's decimal string keeps its short form: 0.1f becomes the
        // double 0.1 instead of 0.10000000149011612.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(rotation));
        double zoom = bigDecimal.doubleValue();
        controller.setZoomEasedByController(zoom, focusPoint, duration);
        controller.requestRender();
        return true;
    }

    private boolean tryZoomEasedBy(MapController controller, float zoom, int duration) {
        float maxZoom;
        if (controller.isLiteMode()) {
            // In lite mode the delta is floored before it is added: current zoom 10 with delta 2.5
            // gives 12, and the clamp keeps the result within [2, 18]. A negative delta floors
            // downward, so -0.5 becomes -1.
            zoom = (float) Math.floor(zoom);
            maxZoom = DEFAULT_LITE_ZOOM;
        } else {
            maxZoom = DEFAULT_NORMAL_ZOOM;
        }
        double mapZoom = controller.getZoom();
        if (!isValidZoom(mapZoom)) {
            return false;
        }
        mapZoom += zoom;
        mapZoom = mapZoom < MIN_ZOOM ? MIN_ZOOM : mapZoom;
        mapZoom = mapZoom > maxZoom ? maxZoom : mapZoom;
        float[] focusPoint = null;
        if (anchorPoint != null) {
            focusPoint = new float[]{anchorPoint.x, controller.getHeight() - anchorPoint.y};
        }
        // A duration of 0 or less applies the zoom at once.
        if (duration > 0) {
            controller.setZoomEased(mapZoom, focusPoint, duration);
        } else {
            controller.setZoom(mapZoom, focusPoint);
        }
        controller.requestRender();
        return true;
    }

    private boolean tryScrollBy(MapController controller, int duration) {
        // Either component being nonzero is enough; the duration is passed on to the controller's
        // scroll.
        if (scrollX != 0.0F || scrollY != 0.0F) {
            controller.mapScrollBy(scrollX, scrollY, duration);
            return true;
        }
        return false;
    }

    @Override
    public void applyCameraPivot(final MapViewport viewport, int duration, int anchorX, int anchorY, float gesturediffdeltaY) {
        this.viewport = viewport;
        // A negative duration is rejected here. Any other value, including 0, goes to the eased
        // pivot path, since this method has no immediate branch.
        if (this.viewport == null || duration < 0) {
            return;
        }
        final MapController controller = getController();
        if (controller != null && controller.isInitSuccess()) {
            if (tryLatLngBounds(controller, duration)) {
                return;
            }
            if (tryRotationBy(controller, duration)) {
                return;
            }
            if (tryScrollBy(controller, duration)) {
                return;
            }
            // Position is driven by the anchor and the gesture delta rather than by the target.
            applyEasedPivot(controller, duration, anchorX, anchorY, gesturediffdeltaY);
            controller.requestRender();
        }
    }

    @Override
    public void applyCameraPivotInt(final MapViewport viewport, int duration, int pixel, int anchorX, int anchorY) {
        this.viewport = viewport;
        if (this.viewport == null) {
            return;
        }
        final MapController controller = getController();
        if (controller != null && controller.isInitSuccess()) {
            if (tryLatLngBounds(controller, duration)) {
                return;
            }
            if (tryRotationBy(controller, duration)) {
                return;
            }
            if (tryScrollBy(controller, duration)) {
                return;
            }
            // Easing depends only on the duration here; canApplyTo is not consulted.
            boolean easing = duration != 0;
            if (easing) {
                applyEasedPivotInt(controller, duration, pixel, anchorX, anchorY);
            } else {
                applyImmediateOffset(controller, pixel);
            }
            controller.requestRender();
        }
    }

    /**
     * Applies a bounds result: zoom is clamped as elsewhere, tilt and rotation are reset to 0, and
     * the target is set without offset. flag is the duration; it eases only when nonzero and the
     * camera differs from the result, with tilt and rotation compared against 0.
     */
    private void applyZoomTiltRotation(MapController controller, double tZoom, LatLng2 tTarget, int flag) {
        float maxZoom;
        if (controller.isLiteMode()) {
            maxZoom = DEFAULT_LITE_ZOOM;
        } else {
            maxZoom = DEFAULT_NORMAL_ZOOM;
        }
        tZoom = tZoom < MIN_ZOOM ? MIN_ZOOM : tZoom;
        tZoom = tZoom > maxZoom ? maxZoom : tZoom;
        boolean easing = flag != 0 && isUnchanged(controller, tTarget, (float) tZoom, 0.0F, 0.0F);
        if (easing) {
            controller.setZoomEased(tZoom, flag);
            controller.setTiltEased(0.0, flag);
            controller.setRotationEased(0.0, flag);
            controller.setPositionEased(tTarget, flag);
        } else {
            controller.setZoom(tZoom);
            controller.setTilt(0.0);
            controller.setRotation(0.0);
            controller.setPosition(tTarget);
        }
        controller.requestRender();
    }

    /**
     * Bounds are unusable when the object or either derived corner is null; tryLatLngBounds then
     * returns false and the next step runs.
     */
    private boolean isBoundsInvalid() {
        return bounds == null
                || boundsOrigin(bounds) == null
                || boundsCenter(bounds) == null;
    }

    private void applyImmediate(MapController controller) {
        float maxZoom;
        if (controller.isLiteMode()) {
            // Lite mode floors zoom before clamping, so 14.7 becomes 14.
            zoom = (float) Math.floor(zoom);
            maxZoom = DEFAULT_LITE_ZOOM;
        } else {
            maxZoom = DEFAULT_NORMAL_ZOOM;
        }
        zoom = zoom < MIN_ZOOM ? MIN_ZOOM : zoom;
        zoom = zoom > maxZoom ? maxZoom : zoom;
        if (isValidBearing(zoom)) {
            controller.setZoom(zoom);
        }
        if (isValidTilt(tilt)) {
            controller.setTilt(tilt);
        }
        if (isValidBearing(rotation)) {
            controller.setRotation(rotation);
        }
        if (target != null) {
            controller.setPosition(target);
        }
    }

    private void applyEasedPivot(final MapController controller, int duration, int anchorX, int anchorY, float gesturediffdeltaY) {
        if (controller == null) {
            return;
        }

        float maxZoom;
        if (controller.isLiteMode()) {
            maxZoom = DEFAULT_LITE_ZOOM;
        } else {
            maxZoom = DEFAULT_NORMAL_ZOOM;
        }
        zoom = zoom < MIN_ZOOM ? MIN_ZOOM : zoom;
        zoom = zoom > maxZoom ? maxZoom : zoom;
        // The target only feeds setAutoZoomLocatePosition here; the final move is built from the
        // anchor and the gesture delta.
        if (target != null) {
            controller.setAutoZoomLocatePosition(target);
        }
        if (isValidBearing(zoom)) {
            controller.setZoomEased(zoom, duration);
        }
        if (isValidTilt(tilt)) {
            controller.setTiltEased(tilt, duration);
        }
        if (isValidBearing(rotation)) {
            controller.setRotationEased(rotation, duration);
        }
        controller.setPositionEased(duration, anchorX, anchorY, gesturediffdeltaY);
    }

    /**
     * Like applyEasedOffset, but the target move also takes the anchor coordinates.
     */
    private void applyEasedPivotInt(final MapController controller, int duration, int pixel, int anchorX, int anchorY) {
        float maxZoom;
        if (controller.isLiteMode()) {
            maxZoom = DEFAULT_LITE_ZOOM;
        } else {
            maxZoom = DEFAULT_NORMAL_ZOOM;
        }
        zoom = zoom < MIN_ZOOM ? MIN_ZOOM : zoom;
        zoom = zoom > maxZoom ? maxZoom : zoom;
        if (target != null) {
            controller.setAutoZoomLocatePosition(target);
        }
        if (isValidBearing(zoom)) {
            controller.setZoomEased(zoom, duration);
        }
        if (isValidTilt(tilt)) {
            controller.setTiltEased(tilt, duration);
        }
        if (isValidBearing(rotation)) {
            controller.setRotationEased(rotation, duration);
        }
        if (target != null) {
            controller.setPositionEased(target, duration, pixel, anchorX, anchorY);
        }
    }

    /**
     * Zoom, tilt and rotation are always sent together, each falling back to the controller's
     * current value when the message leaves it unset, so all three animate over the same duration.
     */
    private void applyEasedFull(MapController controller, int duration) {
        float maxZoom;
        if (controller.isLiteMode()) {
            zoom = (float) Math.floor(zoom);
            maxZoom = DEFAULT_LITE_ZOOM;
        } else {
            maxZoom = DEFAULT_NORMAL_ZOOM;
        }
        zoom = zoom < MIN_ZOOM ? MIN_ZOOM : zoom;
        zoom = zoom > maxZoom ? maxZoom : zoom;
        controller.setZoomEased(isValidBearing(zoom) ? zoom : controller.getZoom(), duration);
        controller.setTiltEased(isValidTilt(tilt) ? tilt : controller.getTilt(), duration);
        controller.setRotationEased(isValidBearing(rotation) ? rotation : controller.getRotation(), duration);
        if (target != null) {
            controller.setPositionEased(target, duration);
        }
    }

    /**
     * Fly variant of applyEasedFull, without lite-mode flooring.
     */
    private void applyEasedFly(MapController controller, int duration) {
        float maxZoom;
        if (controller.isLiteMode()) {
            maxZoom = DEFAULT_LITE_ZOOM;
        } else {
            maxZoom = DEFAULT_NORMAL_ZOOM;
        }
        zoom = zoom < MIN_ZOOM ? MIN_ZOOM : zoom;
        zoom = zoom > maxZoom ? maxZoom : zoom;
        controller.setZoomEasedByFly(isValidBearing(zoom) ? zoom : controller.getZoom(), duration);
        controller.setTiltEased(isValidTilt(tilt) ? tilt : controller.getTilt(), duration);
        controller.setRotationEased(isValidBearing(rotation) ? rotation : controller.getRotation(), duration);
        if (target != null) {
            controller.setPositionEasedByFly(target, duration);
        }
    }

    private boolean isValidZoom(double t) {
        return MathUtils.isValid(t);
    }

    private boolean isValidTilt(float t) {
        // Tilt must be valid and within [0, 90]; Float.compare also rejects -0.0f, because it
        // orders that value below 0.0f.
        return isValidBearing(t) && Float.compare(t, 0.0f) >= 0 && Float.compare(t, 90.0f) <= 0;
    }

    private boolean isValidBearing(float t) {
        return MathUtils.isValid(t);
    }

    private double longitudeOf(LatLng2 latLng) {
        return CoordinateConverter.longitudeOf(latLng);
    }

    private double latitudeOf(LatLng2 latLng) {
        return CoordinateConverter.latitudeOf(latLng);
    }

    private double clampLatitude(double t) {
        return MathUtils.clamp(t, 85.2);
    }

    private double clampValue(double t, double limit) {
        return MathUtils.clamp(t, limit);
    }

    private double clampRange(double t, double min, double max) {
        return MathUtils.clamp(t, min, max);
    }

    /**
     * Returns true when either argument is null or any compared value differs. It returns false
     * only when the position is within 1e-8 and each valid zoom, tilt and rotation is within 1e-3.
     * Example: map zoom 10.0 against 10.0005 differs by 0.0005 and counts as equal. NaN values are
     * not compared.
     */
    public boolean isUnchanged(MapController controller, LatLng2 tTarget, float tZoom, float tRotation, float tTilt) {
        if (tTarget == null || controller == null) {
            return true;
        }
        LatLng2 mapTarget = controller.getPosition();
        // Position uses >= while the other checks use >, so a difference of exactly the tolerance
        // counts as a change only here.
        if (Math.abs(mapTarget.latitude - tTarget.latitude) >= LATITUDE_OFFSET
                || Math.abs(mapTarget.longitude - tTarget.longitude) >= LATITUDE_OFFSET) {
            return true;
        }

        // Differences within the tolerance are ignored.
        if (isValidBearing(tZoom) && Math.abs(controller.getZoom() - tZoom) > ZOOM_OFFSET) {
            return true;
        }
        if (isValidBearing(tTilt) && Math.abs(controller.getTilt() - tTilt) > ZOOM_OFFSET) {
            return true;
        }
        if (isValidBearing(tRotation) && Math.abs(controller.getRotation() - tRotation) > ZOOM_OFFSET) {
            return true;
        }
        return false;
    }

    /**
     * A MapControllerView supplies its own controller; any other viewport falls back to
     * MapController.getInstance with null and zero arguments, and callers still check the result
     * for null and init success.
     */
    private MapController getController() {
        if (viewport instanceof MapControllerView) {
            return ((MapControllerView) viewport).getController();
        } else {
            return MapController.getInstance(null, null, 0, 0, false);
        }
    }

    private LatLng2 boundsOrigin(LatLngBounds2 b) {
        return CoordinateConverter.boundsOrigin(b);
    }

    private LatLng2 boundsCenter(LatLngBounds2 b) {
        return CoordinateConverter.boundsCenter(b);
    }

    /**
     * Carries the message, controller and duration from tryLatLngBounds to the bounds result.
     */
    static final class BoundsCallback implements MapController.LatLngBoundsListener {
        private MapMessage owner;
        private MapController controller;
        /**
         * Holds the duration passed to tryLatLngBounds, which applyZoomTiltRotation uses as its
         * flag.
         */
        private int requestId;

        private BoundsCallback(MapMessage owner, MapController controller, int requestId) {
            this.owner = owner;
            this.controller = controller;
            this.requestId = requestId;
        }

        @Override
        public void getResult(double t1, LatLng2 tTarget) {
            // A negative requestId or a missing target drops the result without changing the
            // camera.
            if (owner == null || controller == null || requestId < 0 || tTarget == null) {
                return;
            }
            owner.applyZoomTiltRotation(controller, t1, tTarget, requestId);
        }
    }


}
