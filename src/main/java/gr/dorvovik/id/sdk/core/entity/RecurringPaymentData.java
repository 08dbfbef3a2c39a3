/*
 * Serializable holder of a recurring payment's id, description and payment system type, all kept
 * as plain strings with no checks.
 */
package gr.dorvovik.id.sdk.core.entity;

import java.io.Serializable;

public class RecurringPaymentData implements Serializable {

    private String id;
    private String description;
    /**
     * Stored as a String rather than as PaymentSystemType, so any text is accepted, including
     * values other than CREDIT_CARD and PAYPAL.
     */
    private String paymentSystemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPaymentSystemType() {
        return paymentSystemType;
    }

    public void setPaymentSystemType(String paymentSystemType) {
        this.paymentSystemType = paymentSystemType;
    }

}
