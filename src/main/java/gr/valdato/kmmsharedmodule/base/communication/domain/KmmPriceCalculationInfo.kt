/*
 * A serializable title and description pair, where both strings are required and non-null.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmPriceCalculationInfo(
    val title: String,
    val description: String,
)
