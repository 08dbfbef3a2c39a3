/*
 * Converts the SDP single-attribute reply into a LoginViaSdpResponse by copying username and
 * password. The result's token stays null because the source has no field that feeds it.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.LoginViaSdpResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.SDPResponse;

public class LoginViaSdpResponseTransformer extends Transformer<SDPResponse.ApiSingleAttributeResponse, LoginViaSdpResponse> {

    @Override
    protected LoginViaSdpResponse doTransform(SDPResponse.ApiSingleAttributeResponse source) {
        LoginViaSdpResponse response = new LoginViaSdpResponse();
        response.setUsername(source.getUsername());
        response.setPassword(source.getPassword());
        return response;
    }
}
