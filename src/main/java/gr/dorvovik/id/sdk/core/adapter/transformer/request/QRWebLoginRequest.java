/*
 * Mutable request body carrying the camera id, conversation code, client version, app id and token
 * of a QR web login. It extends the adapter's BaseRequest, so whatever fields that base class
 * holds travel with it.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer.request;

public class QRWebLoginRequest extends gr.dorvovik.id.sdk.core.adapter.entity.request.BaseRequest {

    private String cameraId;
    private String conversationCode;
    private String clientVersion;
    private String appId;
    private String token;

    /**
     * Nothing is checked or defaulted: each argument, null included, is stored as given and read
     * back unchanged by its getter until a setter replaces it.
     */
    public QRWebLoginRequest(String cameraId, String conversationCode, String clientVersion, String appId, String token) {
        this.cameraId = cameraId;
        this.conversationCode = conversationCode;
        this.clientVersion = clientVersion;
        this.appId = appId;
        this.token = token;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getConversationCode() {
        return conversationCode;
    }

    public void setConversationCode(String conversationCode) {
        this.conversationCode = conversationCode;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
