/*
 * Process-wide switch for the aaid setting, kept in the encrypted preferences file under the key
 * aaid. The value is read from storage once, when the singleton is built. After that, reads come
 * from memory and each write updates both memory and storage.
 */
package com.huawei.agconnect.auth.internal.session;

import com.huawei.agconnect.datastore.annotation.DefaultCrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class AutoCollectionConfig {
    private static final AutoCollectionConfig INSTANCE = new AutoCollectionConfig();
    /**
     * When nothing is stored yet, the default passed here is true, so a fresh install starts
     * enabled.
     */
    private boolean aaidEnabled = ((Boolean) SharedPrefUtil.getInstance().get("com.huawei.agc.auth.collect", "aaid", Boolean.class, Boolean.valueOf(true), DefaultCrypto.class)).booleanValue();

    private AutoCollectionConfig() {
    }

    public static AutoCollectionConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAaidEnabled() {
        return this.aaidEnabled;
    }

    /**
     * Setting the field first means isAaidEnabled reflects the change at once, even before the
     * stored copy is written.
     */
    public void setAaidEnabled(boolean enabled) {
        this.aaidEnabled = enabled;
        SharedPrefUtil.getInstance().put("com.huawei.agc.auth.collect", "aaid", Boolean.class, Boolean.valueOf(this.aaidEnabled), DefaultCrypto.class);
    }
}
