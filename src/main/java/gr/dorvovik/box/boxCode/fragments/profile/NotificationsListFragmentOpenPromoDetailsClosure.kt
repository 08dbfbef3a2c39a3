/*
 * A suspend function object that builds the landing-page view model for one promo banner, using
 * the groupings the current user is eligible for.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.getLandingPageViewModel
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.viewModels.LandingPageViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel

class NotificationsListFragmentOpenPromoDetailsClosure(
    private val promo: KmmPromoBannerModel
) : suspend () -> LandingPageViewModel {
    /**
     * The eligible grouping names are read from UserSingleton each time invoke runs, not when the
     * object is constructed, so they reflect the user at that moment.
     */
    override suspend fun invoke(): LandingPageViewModel = promo.getLandingPageViewModel(
        allUserEligibleGroupingNames = UserSingleton.sharedInstance.eligibleGroupingNames
    )
}
