/*
 * Mutable pair of an asset id and a value, both strings, listed per billing profile in
 * BillingProfiles.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class AuthorizeAssetValue implements Serializable {

    private String assetId;
    private String value;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
