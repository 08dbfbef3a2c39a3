/*
 * Turns the username and password from an SDP login response into a credentials login request. A
 * null response fails with a NullPointerException at the getter calls.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer.request;

import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.response.LoginViaSdpResponse;

public class LoginWithSDPTransformer {

    public ApiLoginCredentialsRequest transform(LoginViaSdpResponse sdpResponse) {
        return new ApiLoginCredentialsRequest(new ApiLoginCredentialsRequest.CredentialsModel(sdpResponse.getUsername(), sdpResponse.getPassword()), null, null);
    }
}
