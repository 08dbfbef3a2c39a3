/*
 * Holds a login reply that adds several fields to StatusResponse's code, message and user: the
 * flow, session and installation ids, a ticket, a token and its type, a newbie flag, and a nested
 * LoginFlowModel. That nested model pairs a LoginModel, which has its own flow and a LoginInfo,
 * with a list of UserResponse entries, so one reply can name several users. The nested classes
 * have getters only, so nothing in this file writes their fields.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import java.io.Serializable;
import java.util.List;

public class ApiYoloTokenResponse extends StatusResponse {

    private String flow;
    private String yolo;
    private String sessionId;
    private String installationId;
    private String ticket;
    /**
     * A primitive boolean: an absent value reads as false, unlike the String fields, which read as
     * null.
     */
    private boolean newbie;
    private String tokenType;
    private String accessToken;
    private LoginFlowModel response;

    /**
     * Static nested, so instances hold no reference to an outer ApiYoloTokenResponse and can be
     * built and serialized on their own.
     */
    public static class LoginFlowModel implements Serializable {
        private LoginModel model;
        private List<UserResponse> users;

        public LoginModel getModel() {
            return model;
        }

        public List<UserResponse> getUsers() {
            return users;
        }
    }

    public static class LoginModel implements Serializable {
        private String flow;
        private gr.dorvovik.id.sdk.core.models.LoginInfo info;

        public String getFlow() {
            return flow;
        }

        public gr.dorvovik.id.sdk.core.models.LoginInfo getInfo() {
            return info;
        }
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getYolo() {
        return yolo;
    }

    public void setYolo(String yolo) {
        this.yolo = yolo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public boolean isNewbie() {
        return newbie;
    }

    public void setNewbie(boolean newbie) {
        this.newbie = newbie;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public LoginFlowModel getResponse() {
        return response;
    }

    public void setResponse(LoginFlowModel response) {
        this.response = response;
    }

}
