/*
 * Packs a username and password into the credentials model of an ApiLoginCredentialsRequest,
 * passing null for the constructor's two remaining arguments.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer.request;

import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;

public class LoginWithCredentialsTransformer {

    public ApiLoginCredentialsRequest transform(String username, String password) {
        return new ApiLoginCredentialsRequest(new ApiLoginCredentialsRequest.CredentialsModel(username, password), null, null);
    }
}
