package gr.dorvovik.id.sdk.ui.util;

/**
 * Analytics context of the SDK: the uuid of the last backend response and the flow the user is
 * in, added to the events {@link FirebaseSDKUtil} sends.
 */
public class FirebaseSingleton {

    private static FirebaseSingleton instance;

    private String uuId;
    private boolean hijackFlow;
    private boolean selectUserFlow;

    private FirebaseSingleton() {
    }

    public static synchronized FirebaseSingleton getInstance() {
        if (instance == null) {
            instance = new FirebaseSingleton();
        }
        return instance;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public void deleteUuId() {
        this.uuId = null;
    }

    public boolean isHijackFlow() {
        return hijackFlow;
    }

    public void setHijackFlow(boolean hijackFlow) {
        this.hijackFlow = hijackFlow;
    }

    public boolean isSelectUserFlow() {
        return selectUserFlow;
    }

    public void setSelectUserFlow(boolean selectUserFlow) {
        this.selectUserFlow = selectUserFlow;
    }
}
