/*
 * Describes one reward claim; every field is nullable and starts null, so any of them may be
 * missing.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

class RewardClaimModel {
    var _id: String? = null
    var dorvovikApiStatus: String? = null
    var createdAt: String? = null
    /**
     * A nullable Int, unlike the String fields around it.
     */
    var loyaltyPointsToRedeem: Int? = null
    var reward: String? = null
    var rewardEventType: String? = null
    var status: String? = null
    var successMessage: String? = null
    var updatedAt: String? = null
    var userId: String? = null
    var version: String? = null
}
