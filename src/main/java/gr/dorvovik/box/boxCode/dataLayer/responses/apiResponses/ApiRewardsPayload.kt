/*
 * Holds a nullable rewards list that Kotlin code can read but not reassign.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRewardsModel

import java.util.ArrayList

class ApiRewardsPayload {
    val rewards: ArrayList<ApiRewardsModel>? = null
}
