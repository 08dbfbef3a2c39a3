/*
 * Holds the guid and otp strings for a registration step; both start null and change only through
 * the setters.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class RegisterAccount implements Serializable {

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
