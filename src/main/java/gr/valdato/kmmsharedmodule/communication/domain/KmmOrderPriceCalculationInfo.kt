/*
 * Pairs a title with a description; @Serializable lets kotlinx.serialization encode and decode it.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmOrderPriceCalculationInfo(
    val title: String,
    val description: String
)
