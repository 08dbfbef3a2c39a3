// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): builds
// camera changes: to a position, to a point and zoom, or to fit bounds within the map.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((current, width, height) -> cameraPosition);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /**
     * Centres the bounds and picks the largest zoom that fits them inside the map less the padding
     * on each side; while the map has no size yet the zoom stays as it is.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height) -> {
            double west = MercatorMath.x(bounds.southwest);
            double east = MercatorMath.x(bounds.northeast);
            double north = MercatorMath.y(bounds.northeast);
            double south = MercatorMath.y(bounds.southwest);
            LatLng center = MercatorMath.toLatLng((west + east) / 2.0, (north + south) / 2.0);
            float zoom = current.zoom;
            int usableWidth = width - 2 * padding;
            int usableHeight = height - 2 * padding;
            if (usableWidth > 0 && usableHeight > 0) {
                double spanX = (east - west) * MercatorMath.TILE_SIZE;
                double spanY = (south - north) * MercatorMath.TILE_SIZE;
                double zoomX = spanX > 0 ? log2(usableWidth / spanX) : Double.POSITIVE_INFINITY;
                double zoomY = spanY > 0 ? log2(usableHeight / spanY) : Double.POSITIVE_INFINITY;
                double fit = Math.min(zoomX, zoomY);
                if (!Double.isInfinite(fit)) {
                    zoom = (float) fit;
                }
            }
            return new CameraPosition(center, zoom, current.tilt, current.bearing);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
