// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): works out
// which part of the map the camera shows, from the camera and the map's size.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /**
     * Uses only the target and zoom and ignores tilt and bearing, which Map Kit's projection takes
     * into account, so the region is always a north-up box.
     */
    public VisibleRegion getVisibleRegion() {
        double world = MercatorMath.worldSize(camera.zoom);
        double centerX = MercatorMath.x(camera.target);
        double centerY = MercatorMath.y(camera.target);
        double halfWidth = Math.min(0.5, width / 2.0 / world);
        double halfHeight = height / 2.0 / world;
        LatLng northWest = MercatorMath.toLatLng(centerX - halfWidth, Math.max(0.0, centerY - halfHeight));
        LatLng southEast = MercatorMath.toLatLng(centerX + halfWidth, Math.min(1.0, centerY + halfHeight));
        LatLng southwest = new LatLng(southEast.latitude, northWest.longitude);
        LatLng northeast = new LatLng(northWest.latitude, southEast.longitude);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
