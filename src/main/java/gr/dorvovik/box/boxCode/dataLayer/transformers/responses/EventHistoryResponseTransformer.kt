/*
 * Maps an event-history API response into an EventHistoryResponse that holds one KmmUserEvent per
 * API event. A missing timestamp becomes 0 and a missing key becomes an empty string.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiEventHistoryResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.EventHistoryResponse
import gr.valdato.kmmsharedmodule.communication.models.KmmUserEvent

class EventHistoryResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiEventHistoryResponse): EventHistoryResponse {
            val collection = apiResponse.eventHistory?.map { event ->
                KmmUserEvent(
                    event.timestamp ?: 0L,
                    event.key.orEmpty()
                )
            }
            // A missing eventHistory list yields an empty ArrayList rather than null.
            return EventHistoryResponse(ArrayList(collection.orEmpty()))
        }
    }
}
