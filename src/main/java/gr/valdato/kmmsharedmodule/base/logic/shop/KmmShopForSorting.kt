/*
 * Holds one shop's id, open state, status weight, flags and order average, with a nullable
 * campaign activation time and cuisine flag.
 */
package gr.valdato.kmmsharedmodule.base.logic.shop

/**
 * Equality, hashing and copy cover every field, including the mutable showADForChain, so changing
 * it after storing in a hash set changes its hash.
 */
data class KmmShopForSorting(
    val shopId: String,
    val isOpen: Boolean,            //true = Open, false = close
    val sortingWeightByStatus: Int,
    val isBoosted: Boolean,
    val isNew: Boolean,
    val isChain: Boolean,
    var showADForChain: Boolean = false,
    val hourlyOrdersAvg: Double,
    val hasExploreCampaign: Boolean,
    val dateOfCampaignFirstActivation: Long? = null,
    val isMainCuisine: Boolean?,
)
