/*
 * Builds a login request from the yolo value alone, tagged with the YOLO login type instead of a
 * credentials model.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer.request;

import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;

public class LoginWithYoloTransformer {

    public ApiLoginCredentialsRequest transform(String yolo) {
        return new ApiLoginCredentialsRequest(yolo, ApiLoginCredentialsRequest.LoginType.YOLO);
    }
}
