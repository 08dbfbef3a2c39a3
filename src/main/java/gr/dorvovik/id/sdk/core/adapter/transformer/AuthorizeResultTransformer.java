/*
 * Copies result and message from an asset authorization result into a new AuthorizeResponse, one
 * setter each, without reading the response code that StatusResponse also carries.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.AuthorizeAssetResultResponse;
import gr.dorvovik.id.sdk.core.models.AuthorizeResponse;

public class AuthorizeResultTransformer extends Transformer<AuthorizeAssetResultResponse, AuthorizeResponse> {

    @Override
    protected AuthorizeResponse doTransform(AuthorizeAssetResultResponse source) {
        AuthorizeResponse response = new AuthorizeResponse();
        response.setResult(source.getResult());
        response.setMessage(source.getMessage());
        return response;
    }
}
