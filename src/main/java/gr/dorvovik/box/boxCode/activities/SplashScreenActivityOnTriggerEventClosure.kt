/*
 * Copies the home-screen data carried by a KmmSplashEvent into the app's shared singletons and
 * repositories: banners, contest participations and contests, promo campaigns and rewards. It then
 * builds the filtered list of available coupons. Every read casts the event to
 * KmmSplashEvent.OpenHomeScreen, so any other event type fails with a ClassCastException at the
 * first cast, before anything is stored. The promo and rewards timestamps are set to the current
 * time right after their data is replaced.
 */
package gr.dorvovik.box.boxCode.activities

import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.RewardsRepository
import gr.dorvovik.box.boxCode.helpers.CouponHelper
import gr.dorvovik.box.boxCode.helpers.toDateSafe
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.PromoSingleton
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.logic.splash.KmmSplashEvent
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import kotlinx.coroutines.CoroutineScope

internal class SplashScreenActivityOnTriggerEventClosure(private val event: KmmSplashEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PromoSingleton.sharedInstance.promos = ArrayList((event as KmmSplashEvent.OpenHomeScreen).banners)

        PromoSingleton.sharedInstance.timestamp = currentTimeStamp()

        ContestsRepository.participations = ArrayList((event as KmmSplashEvent.OpenHomeScreen).contestParticipations)

        // Contests are ordered by ascending expiration time, so the soonest-expiring contest comes
        // first.
        ContestsRepository.contests = ArrayList((event as KmmSplashEvent.OpenHomeScreen).contests.sortedBy { it.expirationDate.toDateSafe().time })

        PromoCampaignsRepository.updateCampaigns(ArrayList((event as KmmSplashEvent.OpenHomeScreen).promosCampaigns))

        LoyaltySingleton.sharedInstance.rewards = ArrayList((event as KmmSplashEvent.OpenHomeScreen).rewards)
        RewardsRepository.timestamp = currentTimeStamp()

        var availableCoupons = arrayListOf<KmmCouponModel>().apply {
            addAll((event as KmmSplashEvent.OpenHomeScreen).availableCoupons)
        }
        UserSingleton.sharedInstance.lowProbabilityCoupon?.let { availableCoupons.add(it) }
        // distinctBy keeps the first coupon seen for each code, so event coupons win over the
        // low-probability coupon: A and B plus a low-probability B leaves A and the event's B.
        availableCoupons = ArrayList(availableCoupons.distinctBy { it.code })
        val shops = ShopsSingleton.sharedInstance.openShops()
        val eligibleGroupingNames = UserSingleton.sharedInstance.eligibleGroupingNames
        val filtered = CouponHelper.filterCouponsToDisplay(availableCoupons, shops, eligibleGroupingNames)
        val filteredArray = ArrayList<KmmCouponModel>().apply { addAll(filtered) }
        UserSingleton.sharedInstance.updateAvailableCoupons(filteredArray)
    }
}
