/*
 * Builds a login flow result from a phone verification code response by copying the flow type and
 * mapping the embedded user info into a User.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.PhoneVerificationCodeResponseApi;
import gr.dorvovik.id.sdk.core.models.LoginFlowResponse;

public class PhoneVerificationCodeTransformer extends Transformer<PhoneVerificationCodeResponseApi, LoginFlowResponse> {

    @Override
    protected LoginFlowResponse doTransform(PhoneVerificationCodeResponseApi response) {
        LoginFlowResponse loginFlowResponse = new LoginFlowResponse();

        loginFlowResponse.setFlowType(response.getFlow());
        // This calls UserTransformer.doTransform directly, so the user part gets no status check
        // of its own; a null user info gives an empty User rather than an error.
        loginFlowResponse.setUser(new UserTransformer().doTransform(response.getUserInfo()));

        return loginFlowResponse;
    }
}
