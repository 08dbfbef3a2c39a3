/*
 * Request body holding only a password, set through its setter and null until then.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class DeleteUserRequest extends BaseRequest {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
