package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafeNullable
import gr.valdato.kmmsharedmodule.utils.toTimestamp
import kotlinx.serialization.Serializable

/**
 * The shop's reply to an order: its status, when it accepted, its time estimate and the status
 * history. Every field may be absent.
 */
@Serializable
data class ApiShopOrderResponse(
    val status: String? = null,
    val acceptOrderDate: String? = null,
    val minutesEstimate: Int? = null,
    val reasonDeclinedKey: String? = null,
    val statusHistory: ArrayList<ApiStatusHistoryResponse>? = null
) {
    // Null when the shop has not accepted yet or the date does not parse.
    val acceptOrderDateOrNull: Long? get() = acceptOrderDate?.toLocalDateTimeSafeNullable()?.toTimestamp()
}
