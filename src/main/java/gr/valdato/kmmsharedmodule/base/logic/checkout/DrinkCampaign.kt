/*
 * A serializable pairing of a promo campaign name with its product ids.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import kotlinx.serialization.Serializable

@Serializable
class DrinkCampaign constructor(
    val promoCampaignName: String,
    val productsIds: ArrayList<String> = arrayListOf(),
)
