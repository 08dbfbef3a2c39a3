/*
 * Classifies shops for sorting. Shops that fail shouldShow are dropped, and each remaining shop is
 * converted to a KmmShopForSorting and placed in the open list or the closed list depending on its
 * status. Every shop in the bucket is converted with the same hour, login state and selected
 * cuisine.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getStatus
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.shouldShow
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopForSorting
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum

internal class SortShopsByOrdersGroupsJob(private val shopModels: List<ShopModel>, private val selectedHour: Int, private val isUserLoggedIn: Boolean, private val selectedCuisine: MajorCuisineModel?) {
    fun invoke(): Pair<ArrayList<KmmShopForSorting>, ArrayList<KmmShopForSorting>> {
        val openShopsMap = ArrayList<KmmShopForSorting>()
        val closedShopsMap = ArrayList<KmmShopForSorting>()
        // Both lists keep the relative order of the filtered input.
        for (shopModel in shopModels.filter { it.shouldShow() }) {
            val shopStatus = shopModel.getStatus()
            // This reads the main flag of the merchant's cuisine entry that matches the selected
            // cuisine id. The result is null when no entry matches.
            val mainCuisine = shopModel.cuisinesByMerchant.find { it.cuisineId == selectedCuisine?._id }?.main
            shopStatus.let {
                // Only OPEN goes to the open list with the flag true. Every other status goes to
                // the closed list with false.
                if (shopStatus == KmmShopStatusEnum.OPEN) {
                    // with(ShopsSortingHelper) puts that object in scope as the receiver, so its
                    // toKmmShopForSorting extension can be called on shopModel.
                    openShopsMap.add(with(ShopsSortingHelper) { shopModel.toKmmShopForSorting(shopStatus, true, selectedHour, isUserLoggedIn, mainCuisine) })
                } else {
                    closedShopsMap.add(with(ShopsSortingHelper) { shopModel.toKmmShopForSorting(shopStatus, false, selectedHour, isUserLoggedIn, mainCuisine) })
                }
            }
        }
        return Pair(openShopsMap, closedShopsMap)
    }
}
