/*
 * Builds the navigation items for a section. Items whose filter is disabled or matches no open
 * shop are dropped. The rest are ordered by live position and then capped at the section's
 * maximum.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.main.NavigationItem
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getShops
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.utils.orTrue

internal class MyBoxHelperIniNavigationItemsClosure2(
    private val section: SectionModel,
    private val helper: MyBoxHelper,
    private val recentOrdersShopsIds: List<String>,
    private val allUserEligibleGroupingNames: List<String>
) : suspend () -> List<NavigationItem> {

    override suspend fun invoke(): List<NavigationItem> {
        // A non-positive maximumShopsNumber means no cap: 0 becomes Int.MAX_VALUE, while 5 stays
        // 5.
        val maxNumber = section.maximumShopsNumber.takeIf { it > 0 } ?: Int.MAX_VALUE
        return helper
            .localNavigationItem
            .filter {
                // When the getShops call yields null, orTrue keeps the item, so only an empty
                // result removes it.
                it.filter.isEnabled() && it.filter?.getShops(
                    shopsToCheck = ShopsSingleton.sharedInstance.openShops(),
                    recentOrdersShopsIds = recentOrdersShopsIds,
                    findOnlyFirst = true,
                    allUserEligibleGroupingNames = allUserEligibleGroupingNames
                )?.isNotEmpty().orTrue()
            }
            .sortedWith(NavigationItemLivePositionComparator())
            .take(maxNumber)
            .map { NavigationItem(title = it.title, asset = it.image, slug = it.slug, action = it.action) }
    }
}
