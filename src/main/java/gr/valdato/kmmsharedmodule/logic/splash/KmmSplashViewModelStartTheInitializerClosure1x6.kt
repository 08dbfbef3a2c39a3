/*
 * Callback that forwards received navigation items to the view model's generalSingleton through
 * setNavItems, rather than keeping them on the view model.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.communication.domain.KmmNavigationItemModel

class KmmSplashViewModelStartTheInitializerClosure1x6(private val viewModel: KmmSplashViewModel) : (List<KmmNavigationItemModel>) -> Unit {
    override fun invoke(navItems: List<KmmNavigationItemModel>) {
        viewModel.generalSingleton.setNavItems(navItems)
    }
}
