/*
 * Models the get-user reply as nested mutable types: the response wraps a payload, the payload
 * wraps one user, and that user links to the phone, referral, reward and loyalty-card types
 * declared beside it. Nearly every field is nullable, so a reader must null-check each level, from
 * the payload down to a single counter.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiChainModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiDrinkModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiGDPRConsent
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductCategoryModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSMLoyaltyCardModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiTasteModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiUserLoyaltyModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo

import java.util.ArrayList

class ApiGetUserResponse : ApiBaseResponse() {

    var payload: ApiGetUserResponsePayload? = null

    class ApiGetUserResponsePayload {
        var user: ApiUserResponsePayload? = null
    }

    class ApiUserResponsePayload {
        var _id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var fullName: String? = null
        var contactPhone: String? = null
        var verifiedMSISDN: String? = null
        var requiresMSISDNVerification: Boolean? = null
        var preferredLanguage: String? = null
        var referralCode: String? = null
        var gdprConsent: ApiGDPRConsent? = null
        var mobile: ApiPhone? = null
        var marketPlacePoints: ApiUserLoyaltyModel? = null
        var mainDorvovikAssetSegment: String? = null
        var segments: ArrayList<String>? = null
        var assetsInfo: ArrayList<KmmAssetsInfo>? = null
        /**
         * Unlike the other flags, hasOrdered and hasPayedUsingCard start as false rather than
         * null, so they read false when never set, while hasPaidUsingEdenred stays null.
         */
        var hasOrdered: Boolean? = false
        var hasPayedUsingCard: Boolean? = false
        var hasPaidUsingEdenred: Boolean? = null
        var loyaltyEventsAlreadyUsed: ArrayList<String>? = null
        var bringAFriend: ApiBringAFriend? = null
        var earnedRewardsInfo: ApiRewardsInfo? = null
        var loyaltyCards: ArrayList<ApiSMLoyaltyCardModel>? = null
    }

    class ApiPhone {
        var phone: String? = null
    }

    /**
     * Its four lists start empty rather than null, so callers can iterate them without a null
     * check unless null is assigned later.
     */
    class ApiUserRelations {
        var cuisines: ArrayList<ApiProductCategoryModel> = ArrayList()
        var brands: ArrayList<ApiChainModel> = ArrayList()
        var tags: ArrayList<ApiTasteModel> = ArrayList()
        var drinks: ArrayList<ApiDrinkModel> = ArrayList()
    }

    /**
     * An immutable data class, unlike its neighbours: every value comes through the constructor,
     * each may be null, and equals and copy are generated.
     */
    data class ApiBringAFriend(
        val referralsLimit: Int?,
        val couponCode: String?,
        val count: Int?,
        val amount: Int?,
    )

    /**
     * Groups earned rewards: points broken down by source, earnedGB and earnedEuros as Double
     * totals, and earnedGiftcards as an Int count.
     */
    class ApiRewardsInfo {
        var earnedPointsInfo: ApiEarnedPointsInfo? = null
        var earnedGB: Double? = null
        var earnedGiftcards: Int? = null
        var earnedEuros: Double? = null
    }

    class ApiEarnedPointsInfo {
        var registration: ApiPointsInfo? = null
        var ratings: ApiPointsInfo? = null
        var referrals: ApiPointsInfo? = null
        var firstCardOrder: ApiPointsInfo? = null
        /**
         * The last three entries use the campaign type with count and amount, while the four above
         * use points and count.
         */
        var happyHourOrders: ApiCampaignOrderInfo? = null
        var exploreOrders: ApiCampaignOrderInfo? = null
        var otherOrders: ApiCampaignOrderInfo? = null
    }

    class ApiPointsInfo {
        var points: Int? = null
        var count: Int? = null
    }

    class ApiCampaignOrderInfo {
        var count: Int? = null
        var amount: Int? = null
    }

}
