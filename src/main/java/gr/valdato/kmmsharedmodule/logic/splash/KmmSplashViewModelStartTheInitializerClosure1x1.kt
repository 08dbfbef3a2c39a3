/*
 * Callback that stores a received promo banner list on the view model by assigning it to its
 * banners property.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel

class KmmSplashViewModelStartTheInitializerClosure1x1(private val viewModel: KmmSplashViewModel): (List<KmmPromoBannerModel>) -> Unit{
    override fun invoke(banners: List<KmmPromoBannerModel>) {
        viewModel.banners = banners
    }
}
