/*
 * Carries a login flow's type as a plain string together with the User it concerns; both start
 * null and change only through the setters.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class LoginFlowResponse implements Serializable {

    private String flowType;
    private User user;

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
