/*
 * Serializable campaign budget and status data, where every field has a default so
 * kotlinx.serialization can decode input that leaves any field out.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmCollectionCampaign(
    val type: String = "",
    val currentBudget: Float = 0f,
    val consumedBudget: Float = 0f,
    val selectedBudget: Float = 0f,
    val expirationDate: String = "",
    val dateOfFirstActivation: Long? = null,
    val hideShopOffers: Boolean = false,
    val isActive: Boolean = false
)
