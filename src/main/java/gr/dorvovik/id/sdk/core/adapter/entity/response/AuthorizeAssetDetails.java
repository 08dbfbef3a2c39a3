/*
 * Answers an asset authorization lookup with the assetId and the billing profiles on it.
 * AuthorizeDataTransformer copies both fields into an AuthorizeData, and a null list stays null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import java.util.ArrayList;

public class AuthorizeAssetDetails extends StatusResponse {

    private String assetId;
    private ArrayList<gr.dorvovik.id.sdk.core.models.BillingProfiles> billingProfiles;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public ArrayList<gr.dorvovik.id.sdk.core.models.BillingProfiles> getBillingProfiles() {
        return billingProfiles;
    }

    public void setBillingProfiles(ArrayList<gr.dorvovik.id.sdk.core.models.BillingProfiles> billingProfiles) {
        this.billingProfiles = billingProfiles;
    }

}
