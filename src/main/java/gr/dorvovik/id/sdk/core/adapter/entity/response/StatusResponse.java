/*
 * Base of most reply types here: a numeric responseCode, a responseMessage, a uuid and a
 * UserResponse. GenericResponseTransformer treats a responseCode of 0 as success. Because
 * responseCode is a primitive int, a reply that never sets it also reads as 0.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import java.io.Serializable;

public class StatusResponse implements Serializable {

    private int responseCode;
    private String responseMessage;
    private String uuid;
    private UserResponse userInfo;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public UserResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserResponse userInfo) {
        this.userInfo = userInfo;
    }

}
