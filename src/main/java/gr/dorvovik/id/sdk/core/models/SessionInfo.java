/*
 * Wraps one session id string. The value is given at construction and can be replaced through the
 * setter; there is no no-argument constructor.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class SessionInfo implements Serializable {

    private String sessionId;

    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
