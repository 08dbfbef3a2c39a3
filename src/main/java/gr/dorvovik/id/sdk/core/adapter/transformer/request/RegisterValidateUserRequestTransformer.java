/*
 * Builds the validated-registration request with the same user fields as a plain registration,
 * through the shared fill, and adds the validation token on top.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer.request;

import gr.dorvovik.id.sdk.core.adapter.entity.request.ValidateRegisterUserRequest;
import gr.dorvovik.id.sdk.core.models.User;

public class RegisterValidateUserRequestTransformer {

    public ValidateRegisterUserRequest transform(User user, String validationToken) {
        ValidateRegisterUserRequest request = new ValidateRegisterUserRequest();
        RegisterUserRequestTransformer.fill(request, user);
        request.setToken(validationToken);
        return request;
    }
}
