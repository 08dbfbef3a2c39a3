/*
 * Holds optional shop and coupon filter criteria: shop ids, cuisine names, chain names and a flag,
 * all null by default.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

/**
 * Fields with defaults are optional when decoded, so input may leave out any filter.
 */
@Serializable
data class KmmShopsCouponFilteringModel(
    var shops: List<Int>? = null,
    var displayDaasShops: Boolean? = null,
    var cuisines: List<String>? = null,
    var primaryOrSecondaryCuisines: List<String>? = null,
    var chains: List<String>? = null,
)
