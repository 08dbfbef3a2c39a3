/*
 * Turns promo campaign data into checkout payment banner models and filters campaigns by card.
 * getKmmPaymentCampaign lets KmmCampaignsHelper.creditCardToShow choose the campaigns. It then
 * builds one KmmPaymentCampaign whose layout depends on how many campaigns were chosen and which
 * images they carry. getEligiblePaymentCampaignsForCampaignDialog separately matches campaigns
 * against a single card. The object holds no state, so the calls can be made in any order.
 */
package gr.valdato.kmmsharedmodule.base.logic.campaigns

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmImageKeysEnum.BANNER_LOGO
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmImageKeysEnum.COMBINED_BANNER_CAMPAIGN_LOGO
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmImageKeysEnum.PAYMENT_BANNER_EXTRA_INFO
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmImageKeysEnum.PAYMENT_BANNER_LEFT_SIDE
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmImageKeysEnum.PAYMENT_BANNER_RIGHT_SIDE_BORDER
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmTextKeysEnum

object KmmPaymentCampaignsHelper {

    /**
     * Keeps, in input order, each campaign with at least one cardRelatedDetails entry that accepts
     * the card according to promoCampaignCardAcceptsCard. A campaign with an empty
     * cardRelatedDetails list is always dropped, because any() on an empty list is false. The
     * result is a new list.
     */
    fun getEligiblePaymentCampaignsForCampaignDialog(
        paymentCampaigns: ArrayList<PromoCampaignModel>, cardDetails: CardDetailsModel
    ): ArrayList<PromoCampaignModel> {
        return ArrayList(paymentCampaigns.filter { campaign ->
            campaign.cardRelatedDetails.any {
                KmmCampaignsHelper.promoCampaignCardAcceptsCard(it, cardDetails)
            }
        })
    }

    //region Rendering Payment Campaigns
    fun getKmmPaymentCampaign(
        paymentCampaigns: ArrayList<PromoCampaignModel>,
        userCards: ArrayList<KmmCard>,
        checkUserSelectedCard: Boolean,
        paymentMethod: KmmPaymentMethod.CreditCard?
    ): KmmPaymentCampaign? {
        // The number of campaigns returned here picks the layout: one gives a single banner, two
        // give a combined banner, and zero or three or more give null.
        val paymentCampaignsToShow = KmmCampaignsHelper.creditCardToShow(
            paymentCampaigns,
            checkUserSelectedCard = checkUserSelectedCard,
            paymentMethod = paymentMethod,
            userCards = userCards
        )
        if (paymentCampaignsToShow.size == 1) {
            val paymentCampaign = paymentCampaignsToShow.firstOrNull() ?: return null

            // The PAYMENT_BANNER_EXTRA_INFO image decides the variant. If it is present, the
            // result is a SingleWithExtraIcon that carries that image as box, with the
            // box_points_and text. If it is absent, the result is a text-only Single with
            // points_for_order. A missing checkout title becomes an empty string in both cases.
            val image = if (paymentCampaign.getImage(PAYMENT_BANNER_EXTRA_INFO) != null) { // image case

                val single = KmmPaymentCampaign.SingleWithExtraIcon(
                    campaignLogo = paymentCampaign.getImage(BANNER_LOGO)?.toKmmImage(),
                    campaignTitle = paymentCampaign.getText(KmmTextKeysEnum.CheckoutBannerTitle)
                        .orEmpty(),
                    pointsData = KmmPaymentCampaign.PointsMultiplier(
                        points = paymentCampaign.marketPlacePointsAmount,
                        multiplier = paymentCampaign.multiplier
                    ),
                    middleText = getStringRes(MR.strings.box_points_and),
                    box = paymentCampaign.getImage(PAYMENT_BANNER_EXTRA_INFO)?.toKmmImage()
                        ?: run { null }
                )
                // The variants differ only in which constructor argument is set: single2 for the
                // image case, single for the text case, and multi for two campaigns.
                KmmPaymentCampaign(single2 = single)
            } else { // text case
                val single = KmmPaymentCampaign.Single(
                    campaignLogo = paymentCampaign.getImage(BANNER_LOGO)?.toKmmImage() ?: run { null },
                    campaignTitle = paymentCampaign.getText(KmmTextKeysEnum.CheckoutBannerTitle)
                        .orEmpty(),
                    pointsData = KmmPaymentCampaign.PointsMultiplier(
                        points = paymentCampaign.marketPlacePointsAmount,
                        multiplier = paymentCampaign.multiplier
                    ),
                    middleText = getStringRes(MR.strings.points_for_order)
                )
                KmmPaymentCampaign(single = single)
            }
            return image
        } else if (paymentCampaignsToShow.size == 2) {
            // Position matters here. The first campaign supplies only the left-side wallet image,
            // while the second supplies the right border, points, box and combined logo, so the
            // order from creditCardToShow fixes the roles.
            val paymentCampaignWallet =
                paymentCampaignsToShow.firstOrNull() ?: return null
            val paymentCampaignImage =
                paymentCampaignsToShow.lastOrNull() ?: return null

            // The second campaign's points are placed on the right. addMultiplicationSign is true
            // exactly when that campaign has no extra-info image, which is when box is null.
            val combined = KmmPaymentCampaign.Multiple(
                walletCampaignLogo = paymentCampaignWallet.getImage(PAYMENT_BANNER_LEFT_SIDE)
                    ?.toKmmImage(),
                boxImageCampaignLogo = paymentCampaignImage.getImage(PAYMENT_BANNER_RIGHT_SIDE_BORDER)
                    ?.toKmmImage(),
                imageCampaignPoints = KmmPaymentCampaign.PointsMultiplier(
                    points = paymentCampaignImage.marketPlacePointsAmount,
                    multiplier = paymentCampaignImage.multiplier,
                    placeOnTheRight = true
                ),
                middleText = getStringRes(MR.strings.and),
                box = paymentCampaignImage.getImage(PAYMENT_BANNER_EXTRA_INFO)?.toKmmImage(),
                finalText = getStringRes(MR.strings.with_),
                combinedBannerCampaignLogo = paymentCampaignImage.getImage(COMBINED_BANNER_CAMPAIGN_LOGO)
                    ?.toKmmImage() ?: run { null },
                addMultiplicationSign = paymentCampaignImage.getImage(PAYMENT_BANNER_EXTRA_INFO) == null
            )
            return KmmPaymentCampaign(multi = combined)
        } else {
            // Zero campaigns, or more than two, yield no banner.
            return null
        }
    }
    //endregion

}
