// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): options
// a new map starts with.
package com.huawei.hms.maps;

public final class HuaweiMapOptions {

    boolean compassEnabled = true;
    boolean mapToolbarEnabled = true;

    public HuaweiMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public HuaweiMapOptions mapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
        return this;
    }
}
