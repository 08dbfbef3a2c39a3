/*
 * Request body with the old password, the new password and the username, all set by the
 * constructor and each replaceable through a setter.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class ChangePasswordRequest extends BaseRequest {

    private String oldPassword;
    private String password;
    private String username;

    /**
     * Argument order is old password, new password, username; since all three are strings,
     * swapping the first two would not be caught at compile time.
     */
    public ChangePasswordRequest(String oldPassword, String password, String username) {
        this.oldPassword = oldPassword;
        this.password = password;
        this.username = username;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
