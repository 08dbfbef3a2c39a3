// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): Web
// Mercator conversions between LatLng and world pixels (256 px wide at zoom 0).
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

final class MercatorMath {

    static final double TILE_SIZE = 256.0;

    private MercatorMath() {
    }

    static double worldSize(float zoom) {
        return TILE_SIZE * Math.pow(2.0, zoom);
    }

    /** x in [0, 1) of the world width. */
    static double x(LatLng point) {
        return (point.longitude + 180.0) / 360.0;
    }

    /** y in [0, 1] of the world height, 0 at the north edge. */
    static double y(LatLng point) {
        double latitude = Math.max(-85.05112878, Math.min(85.05112878, point.latitude));
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    static LatLng toLatLng(double x, double y) {
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
        return new LatLng(latitude, longitude);
    }
}
