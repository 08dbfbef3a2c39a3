/*
 * Builds the checkout campaign dialog model from a list of promo campaigns and an optional shop.
 * getContent returns null for an empty list. For exactly one campaign it fills the header fields
 * with a points multiplier and texts. For two or more it sets a fixed badge and message and
 * delegates to getCampaignItems for the rows. In both paths merchant-sponsored campaigns take the
 * shop's logo and name, while any other type takes the campaign's checkout banner logo and name
 * text.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.campaignDialog

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.addSpace
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmTextKeysEnum

object KmmCampaignDialogUtils {
    /**
     * Builds one row per campaign in list order, pairing each campaign's points amount and
     * multiplier with a source label and image.
     */
    private fun getCampaignItems(
        campaigns: ArrayList<PromoCampaignModel>,
        shop: KmmShop?
    ): ArrayList<KmmCampaignDialogUIModel.CampaignItem> {
        val campaignItems = ArrayList<KmmCampaignDialogUIModel.CampaignItem>()

        campaigns.mapIndexed { index, campaign ->
            val image: KmmImage?
            val label: String
            // For three campaigns lastIndex is 2, so indices 0 and 1 get true and index 2 gets
            // false.
            val showSeparator: Boolean

            when (campaign.type) {
                KmmPromoCampaignType.MERCHANT_SPONSORED.nameText -> {
                    image = shop?.logoImage
                    // With no shop, an empty name is passed into the from_the format.
                    label = getStringRes(MR.strings.from_the, shop?.name ?: "")
                }

                else -> {
                    image = campaign.getImage(KmmImageKeysEnum.CHECKOUT_BANNER_LOGO)?.toKmmImage()
                    // Lowercase 'from' plus a trailing space, followed by the campaign name, or by
                    // nothing if that text is absent.
                    label = getStringRes(MR.strings.from_lowercase).addSpace(after = true)
                        .plus(campaign.getText(KmmTextKeysEnum.CampaignName) ?: "")
                }
            }

            // The last item is shown without a separator below it
            showSeparator = index != campaigns.lastIndex

            campaignItems.add(
                KmmCampaignDialogUIModel.CampaignItem(
                    image = image,
                    points = KmmPaymentCampaign.PointsMultiplier(
                        points = campaign.marketPlacePointsAmount,
                        multiplier = campaign.multiplier
                    ),
                    label = label,
                    showSeparator = showSeparator
                )
            )
        }
        // Returns a new ArrayList copy of the collected rows.
        return ArrayList(campaignItems)
    }


    fun getContent(
        campaigns: ArrayList<PromoCampaignModel>,
        shop: KmmShop?
    ): KmmCampaignDialogUIModel? {
        var badgeImage: KmmImage? = null
        var badgeMessage: String? = null
        var title: String? = null
        var points: KmmPaymentCampaign.PointsMultiplier? = null
        var pointSuffix: String? = null
        var pointPrefix: String? = null
        var bottomMessageLabelPrefix: String? = null
        val items = ArrayList<KmmCampaignDialogUIModel.CampaignItem>()

        // No campaigns means no dialog, so callers get null.
        if (campaigns.isEmpty()) {
            return null
        }

        // A single campaign fills the header layout, and items stays empty.
        if (campaigns.size == 1) {
            val campaign = campaigns.firstOrNull() ?: return null
            title = getStringRes(MR.strings.you_win_text)
            points = KmmPaymentCampaign.PointsMultiplier(
                points = campaign.marketPlacePointsAmount,
                multiplier = campaign.multiplier
            )

            when (campaign.type) {
                KmmPromoCampaignType.MERCHANT_SPONSORED.nameText -> {
                    badgeImage = shop?.logoImage
                    pointSuffix = getStringRes(MR.strings.points_for)
                    pointPrefix = getStringRes(MR.strings.your_order_from_store)
                    bottomMessageLabelPrefix = shop?.name
                }

                else -> {
                    badgeImage = campaign.getImage(KmmImageKeysEnum.CHECKOUT_BANNER_LOGO)?.toKmmImage()
                    pointSuffix = getStringRes(MR.strings.points_plural)
                    pointPrefix = getStringRes(MR.strings.for_your_order_from)
                    bottomMessageLabelPrefix =
                        campaign.getText(KmmTextKeysEnum.CampaignName)
                }
            }
        } else {
            // Several campaigns use a fixed remote badge and the list rows, while points, suffix,
            // prefix and label stay null.
            badgeImage =
                KmmImage(remoteImageName = "box_points_icon")
            badgeMessage = getStringRes(MR.strings.points_you_earn)
            items.clear()
            items.addAll(getCampaignItems(campaigns, shop))
        }

        // Locals map onto fields under different names: badgeMessage becomes title, title becomes
        // leftTextOfPoint, pointSuffix becomes rightTextOfPoint and pointPrefix becomes subtitle.
        return KmmCampaignDialogUIModel(
            image = badgeImage,
            title = badgeMessage,
            leftTextOfPoint = title,
            points = points,
            rightTextOfPoint = pointSuffix,
            subtitle = pointPrefix,
            label = bottomMessageLabelPrefix,
            items = items
        )
    }
}
