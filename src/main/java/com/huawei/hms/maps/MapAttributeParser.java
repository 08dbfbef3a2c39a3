/*
 * Turns the map attributes of an XML AttributeSet into MapOptions, camera bounds and a starting
 * camera position. It uses a Context that must first be stored through setContext; without it, or
 * without a parser, each parse method returns a default or NaN-filled result. parseMapOptions
 * reads the gesture flags, then applyOptionAttributes reads the remaining flags, recycles the
 * array and calls parseLatLngBounds and parseCameraPosition, which each obtain and recycle their
 * own array. All three share one static TypedArray field, so each obtain replaces the reference
 * the previous step was using.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.huawei.hms.maps.provider.huawei.adv.R;

public class MapAttributeParser {
    /**
     * Shared by every parse method; it stays null until setContext receives a non-null value, and
     * it never changes after that.
     */
    private static Context context;

    /**
     * Holds the most recently obtained attribute array; each parse method overwrites it, so one
     * array must be fully read before the next parse call starts.
     */
    private static TypedArray typedArray;

    /**
     * Starts from a fresh MapOptions and changes only the options whose attribute is present in
     * the XML, so absent ones keep whatever a new MapOptions already holds.
     */
    public static MapOptions parseMapOptions(AttributeSet parser) {
        if (context == null || parser == null) {
            return new MapOptions();
        }
        typedArray = context.obtainStyledAttributes(parser, R.styleable.MapAttrs);
        if (typedArray == null) {
            return new MapOptions();
        }
        MapOptions mapOptions = new MapOptions();
        // Each flag is applied only when the attribute exists, so an absent attribute leaves the
        // option untouched rather than forcing the true passed to getBoolean.
        if (typedArray.hasValue(R.styleable.MapAttrs_uiRotateGestures)) {
            mapOptions.setRotateGesturesEnabled(typedArray.getBoolean(R.styleable.MapAttrs_uiRotateGestures, true));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_uiScrollGestures)) {
            mapOptions.setScrollGesturesEnabled(typedArray.getBoolean(R.styleable.MapAttrs_uiScrollGestures,
                true));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_uiTiltGestures)) {
            mapOptions.setTiltGesturesEnabled(typedArray.getBoolean(R.styleable.MapAttrs_uiTiltGestures, true));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_uiZoomGestures)) {
            mapOptions.setZoomGesturesEnabled(typedArray.getBoolean(R.styleable.MapAttrs_uiZoomGestures, true));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_uiZoomControls)) {
            mapOptions.setZoomControlsEnabled(typedArray.getBoolean(R.styleable.MapAttrs_uiZoomControls, true));
        }
        // Must run while typedArray still holds this call's array, because applyOptionAttributes
        // reads from it, recycles it, and only then parses bounds and camera.
        applyOptionAttributes(mapOptions, parser);
        return mapOptions;
    }

    /**
     * Reads the four corner attributes as boxed Floats so that an absent value stays null and can
     * be told apart from 0; buildLatLngBounds then turns any missing corner into NaN bounds.
     */
    public static LatLngBounds2 parseLatLngBounds(AttributeSet parser) {
        if (null == context || null == parser) {
            return new LatLngBounds2(new LatLng2(Double.NaN, Double.NaN),
                new LatLng2(Double.NaN, Double.NaN));
        }
        typedArray = context.obtainStyledAttributes(parser, R.styleable.MapAttrs);
        Float southwestLat = typedArray.hasValue(R.styleable.MapAttrs_latLngBoundsSouthWestLatitude)
            ? typedArray.getFloat(R.styleable.MapAttrs_latLngBoundsSouthWestLatitude, 0) : null;
        Float southwestLng = typedArray.hasValue(R.styleable.MapAttrs_latLngBoundsSouthWestLongitude)
            ? typedArray.getFloat(R.styleable.MapAttrs_latLngBoundsSouthWestLongitude, 0) : null;
        Float northeastLat = typedArray.hasValue(R.styleable.MapAttrs_latLngBoundsNorthEastLatitude)
            ? typedArray.getFloat(R.styleable.MapAttrs_latLngBoundsNorthEastLatitude, 0) : null;
        Float northeastLng = typedArray.hasValue(R.styleable.MapAttrs_latLngBoundsNorthEastLongitude)
            ? typedArray.getFloat(R.styleable.MapAttrs_latLngBoundsNorthEastLongitude, 0) : null;

        // Recycled before building the result, since only the four extracted values are needed;
        // the array must not be read after this point.
        typedArray.recycle();
        return buildLatLngBounds(
            southwestLat, southwestLng, northeastLat, northeastLng);
    }

    /**
     * Missing target coordinates fall back to 0, so a layout that gives only cameraTargetLat = 30
     * yields a target of (30, 0); zoom, bearing and tilt reach the builder only when their
     * attributes exist.
     */
    public static CameraPosition2 parseCameraPosition(AttributeSet parser) {
        if (null == context || null == parser) {
            // Without a context or parser the target is (0, 0) and the three remaining camera
            // values are NaN.
            return new CameraPosition2(new LatLng2(0.0f, 0.0f), Float.NaN,
                Float.NaN, Float.NaN);
        }
        typedArray = context.obtainStyledAttributes(parser, R.styleable.MapAttrs);
        float latitude = typedArray.hasValue(R.styleable.MapAttrs_cameraTargetLat)
            ? typedArray.getFloat(R.styleable.MapAttrs_cameraTargetLat, 0) : 0;
        float longtitude = typedArray.hasValue(R.styleable.MapAttrs_cameraTargetLng)
            ? typedArray.getFloat(R.styleable.MapAttrs_cameraTargetLng, 0) : 0;
        LatLng2 latLng2 = new LatLng2(latitude, longtitude);
        CameraPosition2.CameraPositionBuilder builder = CameraPosition2.builder();
        builder.setTarget(latLng2);
        if (typedArray.hasValue(R.styleable.MapAttrs_cameraZoom)) {
            builder.setZoom(typedArray.getFloat(R.styleable.MapAttrs_cameraZoom, 0));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_cameraBearing)) {
            builder.setBearing(typedArray.getFloat(R.styleable.MapAttrs_cameraBearing, 0));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_cameraTilt)) {
            builder.setTilt(typedArray.getFloat(R.styleable.MapAttrs_cameraTilt, 0));
        }
        typedArray.recycle();
        return builder.build();
    }

    /**
     * All four corners are required, so a layout with both southwest values and only the northeast
     * latitude gets the same NaN-filled bounds as a layout with none.
     */
    private static LatLngBounds2 buildLatLngBounds(Float southwestLatitude, Float southwestLongitude,
        Float northeastLatitude, Float northeastLongitude) {
        if (southwestLatitude == null || southwestLongitude == null || northeastLatitude == null
            || northeastLongitude == null) {
            return new LatLngBounds2(new LatLng2(Double.NaN, Double.NaN),
                new LatLng2(Double.NaN, Double.NaN));
        }
        LatLng2 southwest = new LatLng2(southwestLatitude, southwestLongitude);
        LatLng2 northeast = new LatLng2(northeastLatitude, northeastLongitude);
        return new LatLngBounds2(southwest, northeast);
    }

    /**
     * Keeps only the first non-null context, and later calls are ignored; a null argument leaves
     * the field unset, so a later call can still fill it.
     */
    public static void setContext(Context newContext) {
        if (null == context) {
            context = newContext;
        }
    }

    /**
     * Reads the remaining MapOptions attributes from the array that parseMapOptions obtained, with
     * the same presence check in front of each setter.
     */
    private static void applyOptionAttributes(MapOptions mapOptions, AttributeSet parser) {
        if (typedArray.hasValue(R.styleable.MapAttrs_uiScrollGesturesDuringRotateOrZoom)) {
            mapOptions.setScrollGesturesDuringRotateOrZoomEnabled(
                typedArray.getBoolean(R.styleable.MapAttrs_uiScrollGesturesDuringRotateOrZoom, true));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_useViewLifecycle)) {
            mapOptions.setUseViewLifecycle(typedArray.getBoolean(R.styleable.MapAttrs_useViewLifecycle, true));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_zOrderOnTop)) {
            mapOptions.setZOrderOnTop(typedArray.getBoolean(R.styleable.MapAttrs_zOrderOnTop, true));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_liteMode)) {
            mapOptions.setLiteMode(typedArray.getBoolean(R.styleable.MapAttrs_liteMode, false));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_mapType)) {
            mapOptions.setMapType(typedArray.getInt(R.styleable.MapAttrs_mapType, -1));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_uiCompass)) {
            mapOptions.setCompassEnabled(typedArray.getBoolean(R.styleable.MapAttrs_uiCompass, true));
        }
        // The infinite fallbacks for min and max zoom matter only as getter defaults, since each
        // value is read only when its attribute is present.
        if (typedArray.hasValue(R.styleable.MapAttrs_cameraMinZoomPreference)) {
            mapOptions.setMinZoomPreference(typedArray.getFloat(R.styleable.MapAttrs_cameraMinZoomPreference,
                Float.NEGATIVE_INFINITY));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_cameraMaxZoomPreference)) {
            mapOptions.setMaxZoomPreference(typedArray.getFloat(R.styleable.MapAttrs_cameraMaxZoomPreference,
                Float.POSITIVE_INFINITY));
        }
        if (typedArray.hasValue(R.styleable.MapAttrs_stylePath)) {
            mapOptions.setStylePath(typedArray.getString(R.styleable.MapAttrs_stylePath));
        }
        // Recycles before the two parse calls below, because each of them assigns a new array to
        // the same static field and this one would otherwise be dropped without being recycled.
        typedArray.recycle();
        LatLngBounds2 latLngBounds = parseLatLngBounds(parser);
        mapOptions.setLatLngBoundsForCamera(latLngBounds);
        // The camera is set on every call, even with no camera attribute in the XML, and in that
        // case the target is (0, 0).
        CameraPosition2 cameraPosition = parseCameraPosition(parser);
        mapOptions.setCamera(cameraPosition);
    }
}
