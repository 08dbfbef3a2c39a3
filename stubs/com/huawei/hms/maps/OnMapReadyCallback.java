// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): told when
// a map is ready to use.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
