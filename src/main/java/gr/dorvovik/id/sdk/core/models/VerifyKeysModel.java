/*
 * Result of a key verification call, made up of a numeric code, a message, a ticket and a public
 * key string, each stored as its setter receives it.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class VerifyKeysModel implements Serializable {

    /**
     * An Integer object, so a missing code reads null rather than 0. WebQrLogin, by contrast,
     * keeps its code as a primitive int.
     */
    private Integer code;
    private String message;
    private String ticket;
    private String publicKey;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

}
