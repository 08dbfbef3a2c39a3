/*
 * Display data for the checkout campaign dialog: nullable header fields filled when one campaign
 * applies, plus CampaignItem rows filled when several do.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.campaignDialog

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentCampaign

data class KmmCampaignDialogUIModel(
    val image: KmmImage? = null,
    val title: String? = null,
    val leftTextOfPoint: String? = null,
    val points: KmmPaymentCampaign.PointsMultiplier? = null,
    val rightTextOfPoint: String? = null,
    val subtitle: String? = null,
    val label: String? = null,
    val items: ArrayList<CampaignItem> = ArrayList(),
) {
    /**
     * One row per campaign, built by KmmCampaignDialogUtils.getCampaignItems.
     */
    data class CampaignItem(
        val image: KmmImage?,
        val points: KmmPaymentCampaign.PointsMultiplier,
        val label: String,
        val showSeparator: Boolean,
    )
}
