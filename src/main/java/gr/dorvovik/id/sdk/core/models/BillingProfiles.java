/*
 * Describes one billing profile by its number and label, together with the asset id and value
 * pairs that belong to it.
 */
package gr.dorvovik.id.sdk.core.models;

import java.util.ArrayList;
import java.io.Serializable;

public class BillingProfiles implements Serializable {

    private String billingProfileNumber;
    private String label;

    public String getBillingProfileNumber() {
        return billingProfileNumber;
    }

    public void setBillingProfileNumber(String billingProfileNumber) {
        this.billingProfileNumber = billingProfileNumber;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * This list is returned and stored by reference, so changes made through the getter's result
     * change this profile.
     */
    private ArrayList<AuthorizeAssetValue> values;

    public ArrayList<AuthorizeAssetValue> getValues() {
        return values;
    }

    public void setValues(ArrayList<AuthorizeAssetValue> values) {
        this.values = values;
    }
}
