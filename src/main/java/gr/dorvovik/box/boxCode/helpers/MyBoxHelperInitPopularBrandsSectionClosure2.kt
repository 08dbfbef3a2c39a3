/*
 * Builds the popular-brands list. For each shop from ShopsSingleton that belongs to a chain in
 * ChainsDatabase, it keeps the chain's closest shop to the user. Chains are then ordered by where
 * their shop falls in the ShopsSortingHelper order. At most maxNumber items are returned, and an
 * empty list when fewer than minNumber remain.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.main.PopularBrandItem
import gr.dorvovik.box.boxCode.dataLayer.databases.ChainsDatabase
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.ChainModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum

internal class MyBoxHelperInitPopularBrandsSectionClosure2(
    private val sectionBusinessVertical: KmmBusinessTypeEnum?,
    private val maxNumber: Int,
    private val minNumber: Int
) : suspend () -> ArrayList<PopularBrandItem> {

    override suspend fun invoke(): ArrayList<PopularBrandItem> {
        // Null chain keys map to an empty key, which never matches, because shops with an empty
        // chain are skipped below.
        val chains = ChainsDatabase.getAllChains().associateBy { it.chainKey ?: "" }
        val shops = ShopsSingleton.sharedInstance.getOpenShopsForBusinessVerticalOrAllOpenShops(
            businessVertical = sectionBusinessVertical
        )
        val userLocation = AddressManager.sharedInstance.getUserLocation()
        val closestShops = ArrayList<ShopModel>()
        // Keeps the closest shop of each chain; shops without distance count as farthest
        val chainToFirstShop = HashMap<ChainModel, Pair<ShopModel, Double>>()
        shops.forEach { shop ->
            shop.chain?.takeIf { it.isNotEmpty() }?.let { key ->
                chains[key]?.let { chain ->
                    val distance = shop.location.distanceTo(userLocation) ?: Double.MAX_VALUE
                    // Using >= lets a later shop at the same distance replace the stored one: a
                    // stored 2.0 is replaced by 1.5 or 2.0, but not by 3.0.
                    if (
                        (chainToFirstShop[chain]?.second ?: Double.MAX_VALUE)
                        >= distance
                    ) {
                        chainToFirstShop[chain] = Pair(shop, distance)
                        // closestShops can keep shops that were later replaced for their chain;
                        // the comparator only looks up each chain's final shop.
                        closestShops.add(shop)
                    }
                }
            }
        }
        val sortedShopList = ShopsSortingHelper.sortShopsForSections(
            openShops = closestShops,
            maximumShopsNumber = Int.MAX_VALUE
        )
        return chainToFirstShop.toList()
            .sortedWith(PopularBrandShopOrderComparator(sortedShopList))
            .map { chainToShop ->
                PopularBrandItem(
                    image = chainToShop.first.image ?: chainToShop.second.first.logoImage,
                    shopCellViewModel = ShopCellViewModel.getItem(shop = chainToShop.second.first)
                )
            }.take(maxNumber).let {
                // Example: a minNumber of 3 with only two chains found returns an empty list
                // rather than two items.
                if (it.size < minNumber) return arrayListOf()
                return arrayListOf<PopularBrandItem>().apply { addAll(it) }
            }
    }
}
