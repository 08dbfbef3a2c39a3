/*
 * Reduces a password-change reply to a ChangePassword holding only its otp; StatusResponse's
 * response code and message are not carried over.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.ChangePasswordResponse;
import gr.dorvovik.id.sdk.core.models.ChangePassword;

public class ChangePasswordTransformer extends Transformer<ChangePasswordResponse, ChangePassword> {

    @Override
    protected ChangePassword doTransform(ChangePasswordResponse response) {
        ChangePassword changePassword = new ChangePassword();
        changePassword.setOtp(response.getOtp());
        return changePassword;
    }
}
