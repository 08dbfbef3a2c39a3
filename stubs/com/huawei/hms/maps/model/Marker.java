// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): a marker
// the map keeps, made from MarkerOptions; its position can be moved.
package com.huawei.hms.maps.model;

public final class Marker {

    private final String id;
    private final MarkerOptions options;
    private LatLng position;

    public Marker(String id, MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Marker position is not set");
        }
        this.id = id;
        this.options = options;
        this.position = options.getPosition();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("Marker position is null");
        }
        this.position = position;
    }
}
