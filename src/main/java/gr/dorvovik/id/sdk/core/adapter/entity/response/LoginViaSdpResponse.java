/*
 * Holds a username and password plus a token. Unlike the StatusResponse types, it has no response
 * code. LoginViaSdpResponseTransformer fills it from an ApiSingleAttributeResponse, copying only
 * the username and password.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import java.io.Serializable;

public class LoginViaSdpResponse implements Serializable {

    private String username;
    private String password;
    private String token;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    /** The token the operator's network gave for the line, to log in with. */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
