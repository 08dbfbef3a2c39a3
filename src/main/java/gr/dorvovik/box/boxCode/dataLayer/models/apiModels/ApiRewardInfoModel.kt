/*
 * Holds one reward's nullable fields that Gson fills from JSON, each left null when its key is
 * absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

//DTO
class ApiRewardInfoModel {

    var bundleId: Int? = null

    /**
     * Gson reads this field from the JSON key given_at rather than from the field's own name.
     */
    @SerializedName("given_at")
    var givenAt : Long? = null

    var rewardId: String? = null

    var ruleType: String? = null

    var status: String? = null
}
