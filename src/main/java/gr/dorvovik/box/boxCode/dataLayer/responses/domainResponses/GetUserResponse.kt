/*
 * Holds the user profile filled from the API. Fields the app always reads default to false, empty
 * lists or a fresh BringAFriend, while optional ones stay null. hasClaimedEvent looks for the
 * enum's string value in loyaltyEventsAlreadyUsed, so stored names must match those values
 * exactly, case included.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.BringAFriend
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmCampaignEventNamesEnum

/**
 * The signed-in user's profile.
 */
class GetUserResponse : BaseResponse() {
    var id: String? = null
    var firstName: String? = null
    var fullName: String? = null
    var lastName: String? = null
    var mobile: String? = null
    var verifiedMSISDN: String? = null
    var preferredLanguage: String? = null
    var contactPhone: String? = null
    var hasOrders: Boolean? = null
    var hasPayedUsingCard: Boolean? = null
    var referralCode: String? = null
    var gdprConsent: GetGDPRConsentResponse? = null
    var loyaltyPoints: UserLoyaltyModel? = null
    var assetsInfo: ArrayList<KmmAssetsInfo>? = null
    /**
     * Holds raw event name strings; the empty default means no event counts as claimed.
     */
    var loyaltyEventsAlreadyUsed: ArrayList<String> = ArrayList()
    var hasPaidUsingEdenred: Boolean = false
    /**
     * Defaults to false, so only an explicit true from the response asks the user for
     * verification.
     */
    var requiresMSISDNVerification: Boolean = false
    var mainDorvovikAssetSegment: String? = null
    /**
     * Starts empty, not null, so readers can iterate it without a check.
     */
    var segments: ArrayList<String> = ArrayList()
    var loyaltyCards: ArrayList<KmmSMLoyaltyCard>? = null
    var bringAFriend: BringAFriend = BringAFriend()
    var rewardsInfo: RewardsInfo? = null

    fun hasClaimedEvent(eventName: KmmCampaignEventNamesEnum): Boolean = loyaltyEventsAlreadyUsed.contains(eventName.value)
}
