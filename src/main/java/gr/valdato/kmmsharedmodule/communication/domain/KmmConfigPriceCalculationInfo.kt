package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

/**
 * The info texts of the environmental fee (optional) and of the delivery fee lines of a price breakdown.
 */
@Serializable
data class KmmConfigPriceCalculationInfo(
    val envFee: KmmConfigPriceCalculationInfoItem? = null,
    val deliveryFee: KmmConfigPriceCalculationInfoItem = KmmConfigPriceCalculationInfoItem()
)
