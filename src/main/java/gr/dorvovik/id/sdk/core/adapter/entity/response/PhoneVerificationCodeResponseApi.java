/*
 * Returns the flow after a phone verification code together with the user. Its getUserInfo and
 * setUserInfo override StatusResponse's, so calls through either type use this class's own
 * userInfo field.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class PhoneVerificationCodeResponseApi extends StatusResponse {

    private String flow;
    private UserResponse userInfo;

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public UserResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserResponse userInfo) {
        this.userInfo = userInfo;
    }

}
