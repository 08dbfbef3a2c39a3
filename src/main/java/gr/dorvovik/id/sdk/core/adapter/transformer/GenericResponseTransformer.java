/*
 * Turns a generic reply into a GenericResponse. Its success is computed from the response code,
 * and its description is the response message.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.GenericSuccessResponse;
import gr.dorvovik.id.sdk.core.models.GenericResponse;

public class GenericResponseTransformer extends Transformer<GenericSuccessResponse, GenericResponse> {

    @Override
    protected GenericResponse doTransform(GenericSuccessResponse response) {
        GenericResponse genericResponse = new GenericResponse();
        // Zero means success: responseCode 0 gives true, and any other value, for example 401,
        // gives false.
        genericResponse.setSuccess(response.getResponseCode() == 0);
        genericResponse.setResponseDesc(response.getResponseMessage());
        return genericResponse;
    }
}
