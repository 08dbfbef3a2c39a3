package gr.valdato.kmmsharedmodule.base.logic.splash

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardModel

import java.util.ArrayList

/**
 * Events of the splash screen.
 *
 * Open Home Screen -> All good, we just have to decide which one of the Stacks will show
 * ProceedToDorvovikLogin -> We aren't logged in the user, let's redirect him
 * Proceed as Guest -> We aren't logged at all, let's go silently as guest
 * Open Box Store -> Redirect the user to the box store
 * Open What's New -> Show what's new
 * Check For Update Or Downtime -> Here we have to check if an update is forced or if there is a maintenance activity
 * Close the Screen -> Self explanatory
 */
sealed class KmmSplashEvent{
    /**
     * Data objects give a readable toString and equality by type, so these events need no fields.
     */
    data object OpenWhatsNew: KmmSplashEvent()
    data object ProceedAsGuest: KmmSplashEvent()
    data object ProceedToDorvovikLogin: KmmSplashEvent()
    data object OpenBoxInStore: KmmSplashEvent()
    /**
     * Every list defaults to a new empty ArrayList, so an event built without data still carries
     * non-null, empty collections rather than null.
     */
    data class OpenHomeScreen(
        val banners: ArrayList<KmmPromoBannerModel> = arrayListOf(),
        val contests: ArrayList<KmmContestModel> = arrayListOf(),
        val contestParticipations: ArrayList<KmmContestParticipationModel> = arrayListOf(),
        val promosCampaigns: ArrayList<PromoCampaignModel> = arrayListOf(),
        val rewards: ArrayList<RewardModel> = arrayListOf(),
        val availableCoupons: ArrayList<KmmCouponModel> = arrayListOf()
    ): KmmSplashEvent()
    data object CloseTheScreen: KmmSplashEvent()
    /**
     * Carries the whole configuration so the receiver can decide on a forced update or maintenance
     * without fetching it again.
     */
    data class CheckForUpdateOrDowntime(val config: KmmConfigurationModel): KmmSplashEvent()
}
