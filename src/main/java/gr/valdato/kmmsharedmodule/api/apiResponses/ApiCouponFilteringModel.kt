/*
 * Serializable holder of optional coupon filters: shop ids, campaigns, cuisines and chains.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so keys missing from the input decode without error.
 */
@Serializable
data class ApiCouponFilteringModel (
    var shops: List<Int>? = null,
    var shopCampaigns: List<String>? = null,
    var displayDaasShops: Boolean? = null,
    var cuisines: List<String>? = null,
    var primaryOrSecondaryCuisines: List<String>? = null,
    var chains: List<String>? = null
)
