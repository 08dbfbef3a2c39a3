/*
 * One-argument callback that stores the received promo banner list in the view model's banners
 * field, replacing any earlier value with that same list object rather than a copy.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPromoBannerModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class KmmSplashViewModelStartTheInitializerClosure1x1(
    private val viewModel: KmmSplashViewModel,
) : Lambda<Unit>(1), Function1<ArrayList<KmmPromoBannerModel>, Unit> {
    override fun invoke(it: ArrayList<KmmPromoBannerModel>) {
        viewModel.banners = it
    }
}
