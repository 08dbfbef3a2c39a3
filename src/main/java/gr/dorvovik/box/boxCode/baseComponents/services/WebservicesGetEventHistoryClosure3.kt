/*
 * Turns an event history response into the domain EventHistoryResponse by handing the payload to
 * EventHistoryResponseTransformer.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiEventHistoryResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.EventHistoryResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.EventHistoryResponseTransformer

internal class WebservicesGetEventHistoryClosure3 :
    suspend (RemoteResponse<ApiEventHistoryResponse, ApiExtraInfoResponse>) -> EventHistoryResponse {

    override suspend fun invoke(response: RemoteResponse<ApiEventHistoryResponse, ApiExtraInfoResponse>): EventHistoryResponse {

        // Only the payload reaches the transformer. The ApiExtraInfoResponse half of the response
        // is dropped here, so nothing it holds survives into the domain result.
        return EventHistoryResponseTransformer.transform(response.payload)

    }
}
