/*
 * Wraps the event-history list; the list is nullable and has no default, so callers must pass it.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

data class ApiEventHistoryResponse(
        val eventHistory: ArrayList<ApiEventHistoryModel>?
)
