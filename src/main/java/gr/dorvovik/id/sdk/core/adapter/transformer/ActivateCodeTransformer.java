/*
 * Builds an ActivateCodeResponse from the API reply by setting state, verification and userInfo
 * from its getters. Only these three are carried, each passed on as returned, null included.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiActivateCodeResponse;
import gr.dorvovik.id.sdk.core.models.ActivateCodeResponse;

public class ActivateCodeTransformer extends Transformer<ApiActivateCodeResponse, ActivateCodeResponse> {

    @Override
    protected ActivateCodeResponse doTransform(ApiActivateCodeResponse response) {
        ActivateCodeResponse result = new ActivateCodeResponse();
        result.setState(response.getState());
        result.setVerification(response.getVerification());
        result.setUserInfo(response.getUserInfo());
        return result;
    }
}
