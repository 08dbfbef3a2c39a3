/*
 * Serializable holder of a PayPal payment method's id and email, with plain getters and setters
 * and no validation.
 */
package gr.dorvovik.id.sdk.core.entity;

import java.io.Serializable;

public class PayPalCard implements Serializable {

    private String id;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
