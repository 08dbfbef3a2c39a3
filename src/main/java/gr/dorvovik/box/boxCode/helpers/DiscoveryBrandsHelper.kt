/*
 * Ranks brands for a discovery list. A brand is kept only if some shop serves it with its cuisine.
 * Kept brands are ordered promoted first, then those with a promo campaign, then the rest.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getPromoCampaignForBrand
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.hasAnyOfCuisines
import gr.dorvovik.box.boxCode.utils.compareByDescending
import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

object DiscoveryBrandsHelper {

    fun filterActiveBrands(brands: ArrayList<BrandModel>, shops:ArrayList<ShopModel>): ArrayList<DiscoveryBrandChoose> {
        val list = ArrayList<DiscoveryBrandChoose>()
        brands.forEach {brand ->
            val isActive = shops.any { it.brandIds.contains(brand._id) && it.hasAnyOfCuisines(arrayListOf(brand.cuisineId)) }
            list.add(DiscoveryBrandChoose(brand,isActive))
        }
        // Inactive entries are built but dropped here, so the result never contains them.
        val activeList = ArrayList(list.filter { it.active })
        val promoted = activeList.filter { it.brand.promoted }
        activeList.removeAll(promoted)
        // Brands with a promo campaign, highest multiplier first, then highest points amount
        val campaignList = activeList.filter { it.brand.getPromoCampaignForBrand() != null }
            .sortedWith(compareByDescending(
                { it.brand.getPromoCampaignForBrand()?.multiplier ?: 0 },
                { it.brand.getPromoCampaignForBrand()?.marketPlacePointsAmount ?: 0 }))
        activeList.removeAll(campaignList)
        // Promoted and leftover brands keep their input order. For example, promoted P, campaign C
        // and plain A give P, C, A.
        return ArrayList(promoted + campaignList + activeList)
    }
}
