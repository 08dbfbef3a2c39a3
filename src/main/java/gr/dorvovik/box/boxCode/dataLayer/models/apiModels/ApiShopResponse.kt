/*
 * Shop status reply with its date, a decline reason key, a status history list and a minutes
 * estimate that defaults to zero.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiShopResponse(
    var status: String?,
    var responseDate: String?,
    var minutesEstimate: Int = 0,
    var reasonDeclinedKey: String?,
    var statusHistory: ArrayList<ApiStatusHistoryModel>? = null
)
