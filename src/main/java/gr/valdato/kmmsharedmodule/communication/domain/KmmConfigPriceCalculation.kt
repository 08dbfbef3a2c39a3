package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

/**
 * Configuration of the price breakdown: the explanatory texts of its fee lines.
 */
@Serializable
data class KmmConfigPriceCalculation(
    val info: KmmConfigPriceCalculationInfo? = null
)
