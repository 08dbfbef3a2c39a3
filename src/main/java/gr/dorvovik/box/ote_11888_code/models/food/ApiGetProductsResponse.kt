/*
 * Wraps a products payload; timestamp defaults to extraInfo's timestamp, or 0 when either is null.
 */
package gr.dorvovik.box.ote_11888_code.models.food

data class ApiGetProductsResponse(
    val payload : ApiGetProductsResponsePayload?,
    val extraInfo : ExtraInfoModel?,
    val timestamp: Long? = extraInfo?.timestamp ?: 0
): ApiBaseResponse()
