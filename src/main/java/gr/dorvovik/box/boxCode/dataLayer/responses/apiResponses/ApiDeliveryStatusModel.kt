/*
 * Read-only delivery status: a status string, a Long timestamp and a status history list, each
 * defaulting to null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStatusHistoryModel

import java.util.ArrayList

data class ApiDeliveryStatusModel(
            val status: String? = null,
            val timestamp:Long? = null,
            val statusHistory: ArrayList<ApiStatusHistoryModel>? = null)
