/*
 * Serializable holder for one optional text resource, which stays null when no value is given.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmConfigPriceCalculationInfoItem(
    val text: KmmResourceModel? = null,
)
