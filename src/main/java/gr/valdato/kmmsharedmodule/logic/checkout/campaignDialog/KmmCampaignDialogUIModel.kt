/*
 * Holds what the checkout campaign dialog shows: either single-campaign fields or a list of
 * per-campaign rows, with every field optional and the row list empty by default.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.campaignDialog

import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentCampaign

data class KmmCampaignDialogUIModel(
    val image: KmmAsset? = null,
    val title:String? = null,
    val leftTextOfPoint:String? = null,
    val points: KmmPaymentCampaign.PointsMultiplier? = null,
    val rightTextOfPoint: String? = null,
    val subtitle: String? = null,
    val label:String? = null,
    val items: ArrayList<CampaignItem> = arrayListOf()
) {
    /**
     * One row of the multi-campaign layout, with a flag for drawing a separator after it.
     */
    data class CampaignItem(
        val image: KmmAsset?,
        val points: KmmPaymentCampaign.PointsMultiplier,
        val label: String,
        val showSeparator: Boolean
    )
}
