/*
 * Holds one reward record as plain mutable properties with no logic of its own; every property is
 * nullable, so callers must null-check each one before use.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

/**
 * No property has a default, so each must be passed, even as null, and as a data class its
 * equality and copy cover them all, lists included.
 */
data class ApiRewardsModel(
    var _id: String?,
    var name: String?,
    var shortDescription : String?,
    var longDescription : String?,
    var claimInstructions : String?,
    var loyaltyPointsToRedeem : Int?,
    var startDate : Long?,
    var endDate : Long?,
    var megabytesReward : Int?,
    var durationDays : Int?,
    var enabled : Boolean?,
    var available : Boolean?,
    var bundleId : Int?,
    var terms : String?,
    var giftcardInstructions : String?,
    var image : ApiImageModel?,
    var giftcardImage: ApiImageModel?,
    var mobileImage: ApiImageModel?,
    var minimumOrderPrice: Int?,
    var position: Int?,
    var triggeredByClient: Boolean?,
    var segments: ArrayList<String>?,
    var skins: ArrayList<ApiRewardSkinModel?>?,
    var encoding: ApiBarCodeEncodingModel?
)
