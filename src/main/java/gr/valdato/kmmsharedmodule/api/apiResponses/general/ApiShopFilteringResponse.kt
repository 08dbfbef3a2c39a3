/*
 * Describes shop filtering settings decoded with kotlinx.serialization, made up of lists of shop
 * ids, string criteria lists and display flags.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses.general

import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default Json settings every key must be present, though it
 * may be null.
 */
@Serializable
class ApiShopFilteringResponse(
    val shops: List<Int>?,

    val ineligibleShops: List<Int>?,

    val displayDaasShops : Boolean?,

    val displayNewShops : Boolean?,

    val displayRecentOrderShops : Boolean?,

    val displayPopularBrands : Boolean?,

    val cuisines: List<String>?,

    val primaryOrSecondaryCuisines: List<String>?,

    val chains: List<String>?,

    val shopCampaigns: List<String>?,

    val groupings: List<String>?,

    val tagIds: List<String>?,

    val offerKinds: List<String>?,

    val shopGroups: List<String>?,

    val limitResultsToDaas: Boolean?

)
