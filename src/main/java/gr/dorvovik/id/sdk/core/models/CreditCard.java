/*
 * Describes a payment card: its id, pan, brand, expiry text and holder name, plus expired and
 * primary flags. The brand string is stored as given and becomes a PaymentCardType only when
 * getBrandType is called.
 */
package gr.dorvovik.id.sdk.core.models;

import gr.dorvovik.id.sdk.ui.flow.payment.PaymentCardType;

import java.io.Serializable;

public class CreditCard implements Serializable {

    private String id;
    private String pan;
    private String brand;
    /**
     * Kept as text and not checked for format here. expired is a separate flag, not derived from
     * this date.
     */
    private String expirationDate;
    private String holderName;
    private boolean expired;
    private boolean primary;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Computed on each call from the current brand, so it reflects setBrand at once; what a null
     * or unknown brand gives depends on PaymentCardType.fromBrand.
     */
    public PaymentCardType getBrandType() {
        return PaymentCardType.fromBrand(brand);
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

}
