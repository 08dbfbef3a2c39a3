/*
 * Maps the RemoteResponse of the event history request to a domain EventHistoryResponse. Only the
 * payload is passed to EventHistoryResponseTransformer, so the ApiExtraInfoResponse extra info is
 * dropped, and since the class holds no state one instance can serve any number of responses.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiEventHistoryResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.EventHistoryResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.EventHistoryResponseTransformer

internal class WebservicesSetEventHistoryClosure3 :
    suspend (RemoteResponse<ApiEventHistoryResponse, ApiExtraInfoResponse>) -> EventHistoryResponse {
    override suspend fun invoke(response: RemoteResponse<ApiEventHistoryResponse, ApiExtraInfoResponse>): EventHistoryResponse = EventHistoryResponseTransformer.transform(response.payload)
}
