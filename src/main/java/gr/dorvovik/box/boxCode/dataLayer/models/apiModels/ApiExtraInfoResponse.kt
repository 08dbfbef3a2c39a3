/*
 * Wraps an optional timestamp from an API response, null when absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiExtraInfoResponse(
    val timestamp: Long? = null
)
