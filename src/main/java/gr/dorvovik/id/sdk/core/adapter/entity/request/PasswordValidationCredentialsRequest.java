/*
 * Setter-filled request body with a username and a password; it has only the default constructor,
 * so both stay null until set.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class PasswordValidationCredentialsRequest extends BaseRequest {

    private String username;
    private String password;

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

}
