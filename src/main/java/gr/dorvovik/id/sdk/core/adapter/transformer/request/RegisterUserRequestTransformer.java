/*
 * Copies a user's registration fields into a RegisterUserRequest; the copy step is shared with the
 * validated-registration transformer.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer.request;

import gr.dorvovik.id.sdk.core.adapter.entity.request.RegisterUserRequest;
import gr.dorvovik.id.sdk.core.models.User;

public class RegisterUserRequestTransformer {

    public RegisterUserRequest transform(User user) {
        RegisterUserRequest request = new RegisterUserRequest();
        fill(request, user);
        return request;
    }

    /**
     * Package-private and static, so RegisterValidateUserRequestTransformer fills its
     * ValidateRegisterUserRequest in exactly the same way. The user's mobile number goes into
     * msisdn, and a null user throws at the first getter.
     */
    static void fill(RegisterUserRequest request, User user) {
        request.setUsername(user.getUsername());
        request.setEmail(user.getEmail());
        request.setMsisdn(user.getMobileNumber());
        request.setPassword(user.getPassword());
        request.setFirstname(user.getFirstName());
        request.setLastname(user.getLastName());
    }
}
