/*
 * Handles the result of the profile request. On success it copies the profile fields into
 * UserSingleton and the loyalty points into LoyaltySingleton, posts ProfileUpdatedEvent, then
 * reports (response, true, null) to the result lambda. Failures and unsuccessful responses leave
 * both singletons untouched and report false, with an ErrorWrapperModel when one can be built.
 */
package gr.dorvovik.box.boxCode.helpers.login

import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserResponse
import gr.dorvovik.box.boxCode.events.ProfileUpdatedEvent
import gr.dorvovik.box.boxCode.exception.WaveResponseThrowable
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.utils.enums.KmmCampaignEventNamesEnum
import org.greenrobot.eventbus.EventBus

class LoginManagerGetBoxProfileClosure(private val result: (GetUserResponse, Boolean, ErrorWrapperModel?) -> Unit) : BaseCallback<GetUserResponse, Throwable>() {

    override fun onFailure(error: Throwable) {
        // Only a WaveResponseThrowable is wrapped into an error model; any other throwable reports
        // a null error, and both cases pass a newly built empty GetUserResponse.
        if (error is WaveResponseThrowable)
            result(GetUserResponse(), false, ErrorWrapperModel(error))
        else
            result(GetUserResponse(), false, null)
    }

    override fun onResponse(response: GetUserResponse) {
        super.onResponse(response)
        // An unsuccessful response returns before any singleton write, so the user state stored
        // earlier stays as it was.
        if (!response.isSuccessful) {
            result(response, false, ErrorWrapperModel(response.error))
            return
        }

        UserSingleton.getSharedInstance().bringAFriend = response.bringAFriend
        UserSingleton.getSharedInstance().loyaltyCards = response.loyaltyCards ?: ArrayList()
        UserSingleton.getSharedInstance().setUserAssetInfo(response.assetsInfo)
        UserSingleton.getSharedInstance().rewardsInfo = response.rewardsInfo
        response.loyaltyEventsAlreadyUsed?.let { UserSingleton.getSharedInstance().setLoyaltyEvent(it) }

        // When the referral view event hasn't been claimed, this calls the static
        // UserSingleton.setLoyaltyEvent(), not the instance method used above.
        if (!response.hasClaimedEvent(KmmCampaignEventNamesEnum.FirstReferralView))
            UserSingleton.setLoyaltyEvent()

        // contactPhone takes priority over mobile; when both are null, the stored contact phone is
        // not changed.
        if (response.contactPhone != null)
            UserSingleton.getSharedInstance().setContactPhone(response.contactPhone)
        else if (response.mobile != null)
            UserSingleton.getSharedInstance().setContactPhone(response.mobile)

        if (response.verifiedMSISDN != null)
            UserSingleton.getSharedInstance().setUserMsisdn(response.verifiedMSISDN ?: "")

        UserSingleton.getSharedInstance().setGDPRConsent(response.gdprConsent)

        UserSingleton.getSharedInstance().referralCode = response.referralCode

        UserSingleton.getSharedInstance().setSegments(response.segments)

        if (response.mainDorvovikAssetSegment != null)
            UserSingleton.getSharedInstance().mainDorvovikAssetSegment = response.mainDorvovikAssetSegment

        UserSingleton.getSharedInstance().setHasOrders(response.hasOrders)

        // Elvis binds tighter than ||, so a null hasPayedUsingCard counts as false, and an Edenred
        // payment alone still sets the flag.
        UserSingleton.getSharedInstance().setHasPayedUsingCard(response.hasPayedUsingCard ?: false || response.hasPaidUsingEdenred)

        UserSingleton.getSharedInstance().requiresMSISDNVerification = response.requiresMSISDNVerification

        LoyaltySingleton.getSharedInstance().userLoyaltyModel = response.loyaltyPoints
        // The event is posted after all singleton writes and before the result lambda, so
        // subscribers read the updated profile.
        EventBus.getDefault().post(ProfileUpdatedEvent())
        result(response, true, null)
    }
}
