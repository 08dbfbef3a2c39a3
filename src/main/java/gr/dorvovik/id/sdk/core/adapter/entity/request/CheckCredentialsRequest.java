/*
 * Setter-filled request body with a username and an email; either one left unset stays null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class CheckCredentialsRequest extends BaseRequest {

    private String username;
    private String email;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
