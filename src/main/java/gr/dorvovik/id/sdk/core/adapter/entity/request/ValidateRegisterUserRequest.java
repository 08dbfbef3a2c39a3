/*
 * Extends a RegisterUserRequest with a token, so one object carries both the registration data and
 * its validation token.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class ValidateRegisterUserRequest extends RegisterUserRequest {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
