/*
 * Wraps a promo banner in a suspending no-argument function that builds the banner's landing page
 * view model when called.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.getLandingPageViewModel
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.viewModels.LandingPageViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel

internal class BottomNavigationActivityOpenPromoClosure(
        private val promo: KmmPromoBannerModel,
) : suspend () -> LandingPageViewModel {
    override suspend fun invoke(): LandingPageViewModel {
        // Read at call time, not at construction, so the singleton's current eligible groupings
        // are used.
        val chainGroupings = UserSingleton.sharedInstance.eligibleGroupingNames
        return promo.getLandingPageViewModel(allUserEligibleGroupingNames = chainGroupings)
    }
}
