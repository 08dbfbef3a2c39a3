/*
 * Holds the price breakdown blocks and the title shown with them.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

/**
 * The default title is looked up through getStringRes each time an instance is built without a
 * title.
 */
data class KmmDetailedPricesUIModel(
    val priceCalculationInfoBlocks: ArrayList<KmmPriceCalculationInfo> = arrayListOf(),
    val titleText: String = getStringRes(MR.strings.price_breakdown_info_label),
)
