/*
 * Pairs a guid with a one-time password in a LoginWithGUIDAndOTPRequest; both strings are passed
 * on as given, with no checks here.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer.request;

import gr.dorvovik.id.sdk.core.adapter.entity.request.LoginWithGUIDAndOTPRequest;

public class LoginWithGUIDAndOTPTransformer {

    public LoginWithGUIDAndOTPRequest transform(String guid, String otp) {
        return new LoginWithGUIDAndOTPRequest(guid, otp);
    }
}
