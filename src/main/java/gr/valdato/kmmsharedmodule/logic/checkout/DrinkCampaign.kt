/*
 * Serializable record of a promo campaign name and a list of product id strings that defaults to
 * empty.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.serialization.Serializable

@Serializable
class DrinkCampaign(
    val promoCampaignName: String,
    val productsIds: ArrayList<String> = arrayListOf()
)
