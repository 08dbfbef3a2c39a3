/*
 * Groups the data for authorizing one asset id: its billing profiles, a list of contact strings,
 * and the main asset. Gson reads the main asset's form type from the backend's code.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;
import java.util.ArrayList;

public class AuthorizeData implements Serializable {

    private String assetId;
    private ArrayList<BillingProfiles> billingProfiles;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public ArrayList<BillingProfiles> getBillingProfiles() {
        return billingProfiles;
    }

    public void setBillingProfiles(ArrayList<BillingProfiles> billingProfiles) {
        this.billingProfiles = billingProfiles;
    }

    private ArrayList<String> contacts;
    private MainAsset mainAsset;

    public ArrayList<String> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<String> contacts) {
        this.contacts = contacts;
    }

    public MainAsset getMainAsset() {
        return mainAsset;
    }

    public void setMainAsset(MainAsset mainAsset) {
        this.mainAsset = mainAsset;
    }

    /** The searched asset and the form its authorization asks for. */
    public static class MainAsset implements Serializable {
        /**
         * There are no setters, so these fields are filled only by reflection-based
         * deserialization and stay null otherwise.
         */
        private String assetValue;
        private FormType formType;

        public String getAssetValue() {
            return assetValue;
        }

        public FormType getFormType() {
            return formType;
        }
    }

    /** Kind of authorization form; value is the backend's code for it. */
    public enum FormType {
        /**
         * Gson maps the JSON string "1", "2" or "3" to these constants, and any other code reads
         * as null. The value field holds the same code as a plain string.
         */
        @com.google.gson.annotations.SerializedName("1") SIMPLE("1"),
        @com.google.gson.annotations.SerializedName("2") EXTRA_SEARCH("2"),
        @com.google.gson.annotations.SerializedName("3") CONTACT("3");

        public final String value;

        FormType(String value) {
            this.value = value;
        }
    }
}
