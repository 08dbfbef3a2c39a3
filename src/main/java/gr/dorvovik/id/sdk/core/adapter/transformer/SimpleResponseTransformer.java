/*
 * Maps a status response into a GenericResponse holding a success flag and an optional
 * description.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.models.GenericResponse;

public class SimpleResponseTransformer extends Transformer<StatusResponse, GenericResponse> {
    @Override
    protected GenericResponse doTransform(StatusResponse response) {
        GenericResponse genericResponse = new GenericResponse();

        if (response != null) {
            if (response.getResponseMessage() != null) {
                // A null message is not copied, so the description keeps the GenericResponse
                // default.
                genericResponse.setResponseDesc(response.getResponseMessage());
            }
            // Success means a response code of exactly 0, the same value Transformer treats as
            // success; for example, code 5 sets success to false.
            genericResponse.setSuccess(response.getResponseCode() == 0);
        } else {
            genericResponse.setSuccess(false);
        }

        return genericResponse;
    }
}
