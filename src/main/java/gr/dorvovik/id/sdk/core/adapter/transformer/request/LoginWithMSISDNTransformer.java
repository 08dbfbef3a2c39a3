/*
 * Builds a credentials login request whose username slot holds the msisdn and whose password is
 * null; the other two constructor arguments are null.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer.request;

import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;

public class LoginWithMSISDNTransformer {

    public ApiLoginCredentialsRequest transform(String msisdn) {
        return new ApiLoginCredentialsRequest(new ApiLoginCredentialsRequest.CredentialsModel(msisdn, null), null, null);
    }
}
