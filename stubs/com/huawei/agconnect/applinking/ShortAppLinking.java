// Stand-in for com.huawei.agconnect:agconnect-applinking (AppGallery App Linking, not served): a
// shortened link.
package com.huawei.agconnect.applinking;

import android.net.Uri;

public interface ShortAppLinking {
    Uri getShortUrl();
}
