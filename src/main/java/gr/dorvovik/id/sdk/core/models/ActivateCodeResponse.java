/*
 * Carries the result of activating a code: a state string, the verification details and the user
 * information. Each is null until it is set or filled by deserialization.
 */
package gr.dorvovik.id.sdk.core.models;

import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiActivateCodeVerification;
import gr.dorvovik.id.sdk.core.adapter.entity.response.UserResponse;
import java.io.Serializable;

/**
 * Serializable, so when an instance is written out, ApiActivateCodeVerification and UserResponse
 * must be serializable too, or Java serialization fails.
 */
public class ActivateCodeResponse implements Serializable {

    private String state;
    private ApiActivateCodeVerification verification;
    private UserResponse userInfo;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ApiActivateCodeVerification getVerification() {
        return verification;
    }

    public void setVerification(ApiActivateCodeVerification verification) {
        this.verification = verification;
    }

    public UserResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserResponse userInfo) {
        this.userInfo = userInfo;
    }

}
