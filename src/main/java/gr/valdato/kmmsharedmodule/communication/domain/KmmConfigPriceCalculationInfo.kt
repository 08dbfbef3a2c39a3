package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

/**
 * The info texts of the environmental fee (optional), delivery fee, weight-based charge and service fee lines of a
 * price breakdown (the last two come with the checkout info).
 */
@Serializable
data class KmmConfigPriceCalculationInfo(
    val envFee: KmmConfigPriceCalculationInfoItem? = null,
    val deliveryFee: KmmConfigPriceCalculationInfoItem = KmmConfigPriceCalculationInfoItem(),
    val weightedItemsFeeText: String? = null,
    val serviceFeeText: String? = null
)
