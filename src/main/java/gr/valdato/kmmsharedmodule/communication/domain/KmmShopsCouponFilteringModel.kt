/*
 * Serializable model of optional shop filters, all defaulting to null, with a check for whether
 * any filter is set.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlinx.serialization.Serializable

@Serializable
data class KmmShopsCouponFilteringModel(
    val shops: List<Int>? = null,
    val shopCampaigns: List<String>? = null,
    val displayDaasShops: Boolean? = null,
    val cuisines: List<String>? = null,
    val primaryOrSecondaryCuisines: List<String>? = null,
    val chains: List<String>? = null,
) {
    fun hasEmptyFilters(): Boolean {
        // Null and empty lists count as unset, so this is true only when every list is null or
        // empty and displayDaasShops.orFalse() is false.
        return shops.isNullOrEmpty()
                && shopCampaigns.isNullOrEmpty()
                && !displayDaasShops.orFalse()
                && cuisines.isNullOrEmpty()
                && primaryOrSecondaryCuisines.isNullOrEmpty()
                && chains.isNullOrEmpty()
    }
}
