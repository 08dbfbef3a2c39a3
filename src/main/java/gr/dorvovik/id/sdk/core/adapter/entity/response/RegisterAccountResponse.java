/*
 * Returns the guid of a newly registered account and an otp, both Strings that stay null until
 * set.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class RegisterAccountResponse extends StatusResponse {

    private String guid;
    private String otp;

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
