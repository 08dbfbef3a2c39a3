package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.getLandingPageViewModel
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.viewModels.LandingPageViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel

/**
 * Build a [LandingPageViewModel] for the given [promo] and return it.
 */
class MyBoxFragmentPresentClosure(
    private val promo: KmmPromoBannerModel
) : suspend () -> LandingPageViewModel {
    override suspend fun invoke(): LandingPageViewModel {
        // The eligible names are read when the closure runs, not when it is built.
        val eligible = UserSingleton.sharedInstance.eligibleGroupingNames
        // The landing page is always built as opened from the main view.
        return promo.getLandingPageViewModel(isFromMainView = true, allUserEligibleGroupingNames = eligible)
    }
}
