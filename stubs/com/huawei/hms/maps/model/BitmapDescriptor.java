// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): a
// marker icon, kept as the bitmap or drawable resource it was made from.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
