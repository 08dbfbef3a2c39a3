/*
 * Holds the server's reply to a reward claim; Gson fills each field by its JSON name, and every
 * field is nullable.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

class ApiClaimRewardResponse {
    var _id : String? = null
    var dorvovikApiStatus : String? = null
    var createdAt : String? = null
    var reward : String? = null
    var rewardEventType : String? = null
    var status: String? = null
    var updatedAt: String? = null
    var userId : String? = null
    /**
     * Reads the JSON key __v into version, kept as a string.
     */
    @SerializedName("__v")
    var version : String? = null
    /**
     * Stays 0 rather than null when the reply lacks this key.
     */
    var loyaltyPointsToRedeem : Int? = 0
}
