/*
 * Holds a single otp string, which is null until set or deserialized.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class ChangePassword implements Serializable {

    private String otp;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

}
