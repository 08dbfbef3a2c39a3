/*
 * Lists the outcomes the splash flow can emit: three data-free navigation choices, a home-screen
 * event carrying preloaded lists, and an event carrying a configuration model.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel

sealed class KmmSplashEvent{

    data object ProceedAsGuest: KmmSplashEvent()

    data object ProceedToDorvovikLogin: KmmSplashEvent()

    data object OpenWhatsNew: KmmSplashEvent()

    /**
     * Every list defaults to an empty ArrayList, so this event can be built with only the data
     * that was loaded.
     */
    data class OpenHomeScreen(
        val banners: List<KmmPromoBannerModel> = ArrayList(),
        val contests: List<KmmContestModel> = ArrayList(),
        val contestParticipations: List<KmmContestParticipationModel> = ArrayList(),
        val promosCampaigns: List<PromoCampaignModel> = ArrayList(),
        val rewards: List<RewardModel> = ArrayList(),
        val availableCoupons: List<KmmCouponModel> = ArrayList(),
    ): KmmSplashEvent()

    /**
     * Carries only the configuration model and no other splash data.
     */
    data class CheckForUpdateOrDowntimeAndUpdateTheLocalAsset(
        val config: KmmConfigurationModel
    ): KmmSplashEvent()
}
