/*
 * Two String fields on top of StatusResponse, each null until its setter runs, so a poll answer
 * that carries neither leaves both null for the caller to test.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

/**
 * The answer to polling a QR login: once the code is scanned, the user's guid and the one-time
 * code this device logs in with.
 */
public class QRCodePollingResponse extends StatusResponse {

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
