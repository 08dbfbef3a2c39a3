/*
 * One candidate account in a recovery lookup. It gives the account's guid, an e-mail or username
 * to show, an encrypted value, and whether the match was by e-mail or by phone.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class RecoverSuggestion implements Serializable {

    private MatchCase matchCase;
    private String guid;
    private String emailOrUsername;
    private String encryptedValue;

    /**
     * The two ways a suggestion can match. The matchCase field stays null until it is set, so
     * callers switching on it must handle null.
     */
    public enum MatchCase {
        EMAIL, PHONE
    }

    public MatchCase getMatchCase() {
        return matchCase;
    }

    public void setMatchCase(MatchCase matchCase) {
        this.matchCase = matchCase;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getEmailOrUsername() {
        return emailOrUsername;
    }

    public void setEmailOrUsername(String emailOrUsername) {
        this.emailOrUsername = emailOrUsername;
    }

    public String getEncryptedValue() {
        return encryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        this.encryptedValue = encryptedValue;
    }

}
