/*
 * Holds price breakdown blocks for display, empty by default, and a title fetched from string
 * resources when none is passed.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

data class KmmDetailedPricesUIModel(
    val priceCalculationInfoBlocks: List<KmmPriceCalculationInfo> = emptyList(),
    val titleText: String = getStringRes(MR.strings.price_breakdown_info_label)
)
