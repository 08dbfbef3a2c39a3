/*
 * Returns the otp issued by a password change; ChangePasswordTransformer copies it into a
 * ChangePassword.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class ChangePasswordResponse extends StatusResponse {

    private String otp;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

}
