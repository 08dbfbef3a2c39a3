/*
 * Maps each asset value to the list of contacts found for it.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class BillingContactsModel implements Serializable {

    private HashMap<String, ArrayList<ListOfContacts>> assetValue;

    /**
     * Starts with an empty map, so getAssetValue returns non-null until setAssetValue passes null.
     */
    public BillingContactsModel() {
        assetValue = new HashMap<>();
    }

    public HashMap<String, ArrayList<ListOfContacts>> getAssetValue() {
        return assetValue;
    }

    public void setAssetValue(HashMap<String, ArrayList<ListOfContacts>> assetValue) {
        this.assetValue = assetValue;
    }

}
