/*
 * Converts an ApiActivationInitDataResponse into the models-side ActivationInitDataResponse. Only
 * flow and results are set on the result, each taken straight from its getter with no defaulting.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiActivationInitDataResponse;
import gr.dorvovik.id.sdk.core.models.ActivationInitDataResponse;

public class ActivateCodeInitDataTransformer extends Transformer<ApiActivationInitDataResponse, ActivationInitDataResponse> {

    @Override
    protected ActivationInitDataResponse doTransform(ApiActivationInitDataResponse response) {
        ActivationInitDataResponse result = new ActivationInitDataResponse();
        result.setFlow(response.getFlow());
        result.setResults(response.getResults());
        return result;
    }
}
