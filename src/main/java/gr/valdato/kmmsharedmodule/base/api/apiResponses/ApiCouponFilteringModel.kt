/*
 * Serializable coupon filter criteria (shop ids, cuisine and chain names, a flag); every field
 * defaults to null, so any missing key decodes as null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiCouponFilteringModel (
    var shops: List<Int>? = null,
    var displayDaasShops: Boolean? = null,
    var cuisines: List<String>? = null,
    var primaryOrSecondaryCuisines: List<String>? = null,
    var chains: List<String>? = null
)
