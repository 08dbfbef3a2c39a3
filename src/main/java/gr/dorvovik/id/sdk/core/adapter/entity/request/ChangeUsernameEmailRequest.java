/*
 * Request body carrying only the new username, set at construction and changeable through its
 * setter.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class ChangeUsernameEmailRequest extends BaseRequest {

    private String newUsername;

    public ChangeUsernameEmailRequest(String newUsername) {
        this.newUsername = newUsername;
    }

    public String getNewUsername() {
        return newUsername;
    }

    public void setNewUsername(String newUsername) {
        this.newUsername = newUsername;
    }

}
