/*
 * Holds one shop's status flags, weights and campaign data as sort inputs. showADForChain is the
 * only mutable field and defaults to false.
 */
package gr.valdato.kmmsharedmodule.logic.shop

data class KmmShopForSorting(
    val shopId: String,
    val isOpen: Boolean,
    val sortingWeightByStatus: Int,
    val isBoosted: Boolean,
    val isNew: Boolean,
    val isChain: Boolean,
    var showADForChain: Boolean = false,
    val hourlyOrdersAvg: Double,
    val hasExploreCampaign: Boolean,
    val dateOfCampaignFirstActivation: Long? = null,
    val isMainCuisine: Boolean?
)
