/*
 * Copies assetId and the billing profile list from an asset authorization reply into a new
 * AuthorizeData. Unlike the list transformers, it leaves a null list null.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.AuthorizeAssetDetails;
import gr.dorvovik.id.sdk.core.models.AuthorizeData;

public class AuthorizeDataTransformer extends Transformer<AuthorizeAssetDetails, AuthorizeData> {

    @Override
    protected AuthorizeData doTransform(AuthorizeAssetDetails source) {
        AuthorizeData data = new AuthorizeData();
        data.setAssetId(source.getAssetId());
        data.setBillingProfiles(source.getBillingProfiles());
        return data;
    }
}
