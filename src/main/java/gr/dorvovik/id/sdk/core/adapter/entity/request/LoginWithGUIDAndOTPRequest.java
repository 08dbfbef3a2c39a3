/*
 * Request body pairing a guid with an otp; both are given to the constructor and both can be
 * replaced through setters.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class LoginWithGUIDAndOTPRequest extends BaseRequest {

    private String guid;
    private String otp;

    /**
     * The guid comes first, then the otp; both are strings, so the compiler will not catch a swap.
     */
    public LoginWithGUIDAndOTPRequest(String guid, String otp) {
        this.guid = guid;
        this.otp = otp;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

}
