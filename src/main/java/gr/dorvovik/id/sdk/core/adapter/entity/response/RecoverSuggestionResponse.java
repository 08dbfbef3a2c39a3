/*
 * Describes one account found by recovery: its guid, the alternative email and MSISDN each paired
 * with an encrypted counterpart, and an email held in a nested EmailModel that pairs a plain and
 * an encrypted address. It does not extend StatusResponse, so it has no response code. It
 * implements Serializable itself, and EmailModel does too, because Java serialization needs every
 * held object to be serializable.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import java.io.Serializable;

public class RecoverSuggestionResponse implements Serializable {

    private String guid;
    private String otegroupAlternativeEmail;
    private String encryptedOtegroupAlternativeEmail;
    private String otegroupAlternativeMSISDN;
    private String encryptedOtegroupAlternativeMSISDN;
    private EmailModel email;

    /**
     * Static nested and read-only: it has getters but no setters, so nothing in this file writes
     * its email or encryptedEmail.
     */
    public static class EmailModel implements Serializable {
        private String email;
        private String encryptedEmail;

        public String getEmail() {
            return email;
        }

        public String getEncryptedEmail() {
            return encryptedEmail;
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getOtegroupAlternativeEmail() {
        return otegroupAlternativeEmail;
    }

    public void setOtegroupAlternativeEmail(String otegroupAlternativeEmail) {
        this.otegroupAlternativeEmail = otegroupAlternativeEmail;
    }

    public String getEncryptedOtegroupAlternativeEmail() {
        return encryptedOtegroupAlternativeEmail;
    }

    public void setEncryptedOtegroupAlternativeEmail(String encryptedOtegroupAlternativeEmail) {
        this.encryptedOtegroupAlternativeEmail = encryptedOtegroupAlternativeEmail;
    }

    public String getOtegroupAlternativeMSISDN() {
        return otegroupAlternativeMSISDN;
    }

    public void setOtegroupAlternativeMSISDN(String otegroupAlternativeMSISDN) {
        this.otegroupAlternativeMSISDN = otegroupAlternativeMSISDN;
    }

    public String getEncryptedOtegroupAlternativeMSISDN() {
        return encryptedOtegroupAlternativeMSISDN;
    }

    public void setEncryptedOtegroupAlternativeMSISDN(String encryptedOtegroupAlternativeMSISDN) {
        this.encryptedOtegroupAlternativeMSISDN = encryptedOtegroupAlternativeMSISDN;
    }

    public EmailModel getEmail() {
        return email;
    }

    public void setEmail(EmailModel email) {
        this.email = email;
    }

}
