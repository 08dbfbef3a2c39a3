/*
 * Builds the checkout campaign dialog model from a list of promo campaigns and the current shop.
 * getContent picks a layout by count: one campaign fills the sentence-style point fields, while
 * two or more produce a title plus one row per campaign from getCampaignItems. Merchant-sponsored
 * campaigns take their image and name from the shop; other campaigns read the banner logo and
 * campaign-name text from the campaign itself.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.campaignDialog

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentCampaign.PointsMultiplier
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.addSpace
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

object KmmCampaignDialogUtils {

    /**
     * Maps each campaign, in order, to a dialog row with its points, an image and a "from ..."
     * label; getContent only calls it for two or more campaigns.
     */
    private fun getCampaignItems(
        campaigns: ArrayList<PromoCampaignModel>,
        shop: KmmShop?,
    ): ArrayList<KmmCampaignDialogUIModel.CampaignItem> {
        val campaignItems = campaigns.mapIndexed { index, campaign ->
            val points = PointsMultiplier(
                marketPlacePointsAmount = campaign.marketPlacePointsAmount,
                multiplier = campaign.multiplier,
            )
            val image: KmmAsset?
            val label: String

            // The campaign type string is compared with the enum's nameText, so any other or
            // unknown type falls into the campaign-owned branch.
            if (campaign.type == KmmPromoCampaignType.MERCHANT_SPONSORED.nameText) {
                image = shop?.logoImage?.toKmmImageModel()?.toAsset()
                // With no shop, the name argument becomes an empty string instead of null.
                label = getStringRes(MR.strings.from_the, shop?.name.orEmpty())
            } else {
                image = campaign.getImage(KmmImageKeysEnum.CHECKOUT_BANNER_LOGO)
                // addSpace(end = true) separates the prefix from the campaign name, which
                // becomes empty when the text key is missing.
                val from = getStringRes(MR.strings.from_lowercase).addSpace(end = true)
                label = from + campaign.getText(KmmTextKeysEnum.CampaignName).orEmpty()
            }

            // Every row except the last shows a separator: for three campaigns the flags are true,
            // true, false.
            KmmCampaignDialogUIModel.CampaignItem(
                image = image,
                points = points,
                label = label,
                showSeparator = index != campaigns.lastIndex,
            )
        }

        // Copies the mapped list into an ArrayList to match the model's field type.
        return ArrayList(campaignItems)
    }

    /**
     * Returns null for no campaigns; otherwise only one of the two layouts is filled, and the
     * other layout's fields keep their null or empty defaults.
     */
    fun getContent(
        campaigns: ArrayList<PromoCampaignModel>,
        shop: KmmShop?,
    ): KmmCampaignDialogUIModel? {
        if (campaigns.isEmpty()) return null
        var title: String? = null
        var leftTextOfPoint: String? = null
        var points: PointsMultiplier? = null
        var rightTextOfPoint: String? = null
        var subtitle: String? = null
        var campaignLabel: String? = null
        var image: KmmAsset? = null
        var items: ArrayList<KmmCampaignDialogUIModel.CampaignItem> = arrayListOf()

        if (campaigns.size == 1) {
            val campaign = campaigns.firstOrNull() ?: return null
            leftTextOfPoint = getStringRes(MR.strings.you_win_text)
            points = PointsMultiplier(
                marketPlacePointsAmount = campaign.marketPlacePointsAmount,
                multiplier = campaign.multiplier,
            )

            if (campaign.type == KmmPromoCampaignType.MERCHANT_SPONSORED.nameText) {
                image = shop?.logoImage?.toKmmImageModel()?.toAsset()
                rightTextOfPoint = getStringRes(MR.strings.points_for)
                subtitle = getStringRes(MR.strings.your_order_from_store)
                // For a merchant-sponsored campaign the label is the shop name, which is null when
                // no shop is given.
                campaignLabel = shop?.name
            } else {
                image = campaign.getImage(KmmImageKeysEnum.CHECKOUT_BANNER_LOGO)
                rightTextOfPoint = getStringRes(MR.strings.points_plural)
                subtitle = getStringRes(MR.strings.for_your_order_from)
                campaignLabel = campaign.getText(KmmTextKeysEnum.CampaignName)
            }
        } else {
            // The multi-campaign layout leaves image, point texts, subtitle and label null.
            title = getStringRes(MR.strings.points_you_earn)
            items = getCampaignItems(campaigns, shop)
        }

        // Arguments are positional, so their order must match the constructor's parameter order,
        // with campaignLabel going into label.
        return KmmCampaignDialogUIModel(
            image, title, leftTextOfPoint, points, rightTextOfPoint, subtitle, campaignLabel,
            items
        )
    }

}
