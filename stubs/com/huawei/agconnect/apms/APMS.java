// Stand-in for com.huawei.agconnect:agconnect-apms (AppGallery performance monitoring, not served):
// accepts the collection switch; nothing is measured or sent.
package com.huawei.agconnect.apms;

public final class APMS {

    private static final APMS INSTANCE = new APMS();

    private boolean collectionEnabled = true;

    private APMS() {
    }

    public static APMS getInstance() {
        return INSTANCE;
    }

    /**
     * The switch is only stored here; the real APMS starts or stops collecting performance data
     * with it.
     */
    public synchronized void enableCollection(boolean enable) {
        collectionEnabled = enable;
    }
}
