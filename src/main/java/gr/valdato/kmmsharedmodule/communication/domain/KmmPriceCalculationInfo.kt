/*
 * Serializable title and description pair; both are required non-null strings.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmPriceCalculationInfo(
    val title: String,
    val description: String
)
