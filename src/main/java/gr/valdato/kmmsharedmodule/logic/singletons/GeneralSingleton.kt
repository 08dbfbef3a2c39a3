/*
 * Keeps one shared navigation list, copied both on write and on read, so callers never hold the
 * stored list itself.
 */
package gr.valdato.kmmsharedmodule.logic.singletons

import gr.valdato.kmmsharedmodule.communication.domain.KmmNavigationItemModel
import org.koin.core.component.KoinComponent

class GeneralSingleton : KoinComponent {
    /**
     * Starts empty, so getNavItem returns an empty list until setNavItems runs.
     */
    private var navigationItems: List<KmmNavigationItemModel> = emptyList()

    fun getNavItem(): List<KmmNavigationItemModel> {
        return navigationItems.toList() // Return a copy of the navigation items
    }

    fun setNavItems(navItems: List<KmmNavigationItemModel>) {
        navigationItems = ArrayList(navItems)
    }
}
