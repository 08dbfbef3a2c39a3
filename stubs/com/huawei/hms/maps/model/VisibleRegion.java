// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): the part
// of the map the camera shows.
package com.huawei.hms.maps.model;

/**
 * Holds only the bounds, without Map Kit's four corner points.
 */
public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
