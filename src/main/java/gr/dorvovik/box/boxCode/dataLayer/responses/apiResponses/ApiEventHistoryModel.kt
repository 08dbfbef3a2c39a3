/*
 * Single event-history entry with a nullable timestamp and key, both defaulting to null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

data class ApiEventHistoryModel(
        val timestamp: Long? = null,
        val key: String? = null
)
