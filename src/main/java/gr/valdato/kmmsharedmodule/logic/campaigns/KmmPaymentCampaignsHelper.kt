/*
 * Selects the promo campaigns that apply to a card and builds the checkout payment banner from the
 * campaigns chosen for display. getEligiblePaymentCampaignsForCampaignDialog keeps each campaign
 * that has at least one card-related entry accepting the given card details, and leaves the
 * matching rule to KmmCampaignsHelper. getKmmPaymentCampaign gets the visible campaigns from
 * KmmCampaignsHelper.creditCardToShow and picks a banner layout from their count: one campaign
 * gives a single banner, two give a combined banner, and any other count gives null. The object
 * keeps no state.
 */
package gr.valdato.kmmsharedmodule.logic.campaigns

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum.BANNER_LOGO
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum.COMBINED_BANNER_CAMPAIGN_LOGO
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum.PAYMENT_BANNER_EXTRA_INFO
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum.PAYMENT_BANNER_LEFT_SIDE
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum.PAYMENT_BANNER_RIGHT_SIDE_BORDER
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum.CheckoutBannerTitle

object KmmPaymentCampaignsHelper {

    fun getEligiblePaymentCampaignsForCampaignDialog(
        paymentCampaigns: List<PromoCampaignModel>,
        cardDetails: CardDetailsModel
    ): ArrayList<PromoCampaignModel> {
        // Input order is kept, and a campaign with no card-related entries is dropped because the
        // predicate starts as false.
        return ArrayList(paymentCampaigns.filter {
            var accepted = false
            // The loop stops at the first entry that accepts the card, so later entries are never
            // checked once one matches.
            for (card in it.cardRelatedDetails.toList()) {
                if (KmmCampaignsHelper.promoCampaignCardAcceptsCard(
                        card,
                        cardDetails
                    )
                ) {
                    accepted = true
                    break
                }
            }
            // The filter keeps the campaign on this last value of the lambda.
            accepted
        })
    }

    fun getKmmPaymentCampaign(
        paymentCampaigns: List<PromoCampaignModel>,
        userCards: List<KmmCard>,
        checkUserSelectedCard: Boolean,
        paymentMethod: KmmPaymentMethod.CreditCard?,
    ): KmmPaymentCampaign? {
        // Which campaigns are visible, and how the selected card and payment method affect that,
        // is decided entirely by creditCardToShow.
        val visibleCampaigns =
            KmmCampaignsHelper.creditCardToShow(
                paymentCampaigns,
                checkUserSelectedCard,
                paymentMethod,
                userCards
            )

        if (visibleCampaigns.size == 1) {
            // The size check above means this elvis return cannot be reached.
            val campaign = visibleCampaigns.firstOrNull() ?: return null

            // Whether the campaign has a PAYMENT_BANNER_EXTRA_INFO image picks the layout: with
            // the image, the banner carries it on the right and uses the box_points_and text;
            // without it, a plain Single banner is built.
            return if (campaign.getImage(PAYMENT_BANNER_EXTRA_INFO) != null) {
                KmmPaymentCampaign(
                    singleWithExtraIcon = KmmPaymentCampaign.SingleWithExtraIcon(
                        leftImage = campaign.getImage(BANNER_LOGO),
                        topText = campaign.getText(CheckoutBannerTitle) ?: "",
                        points = KmmPaymentCampaign.PointsMultiplier(
                            campaign.marketPlacePointsAmount,
                            campaign.multiplier
                        ),
                        bottomText = getStringRes(MR.strings.box_points_and),
                        rightImage = campaign.getImage(PAYMENT_BANNER_EXTRA_INFO)
                    )
                )

            } else {
                // A missing CheckoutBannerTitle text becomes an empty string rather than null, the
                // same as in the extra-icon branch.
                KmmPaymentCampaign(
                    single = KmmPaymentCampaign.Single(
                        leftImage = campaign.getImage(BANNER_LOGO),
                        topText = campaign.getText(CheckoutBannerTitle)
                            ?: "",
                        pointsMultiplier = KmmPaymentCampaign.PointsMultiplier(
                            campaign.marketPlacePointsAmount,
                            campaign.multiplier
                        ),
                        bottomText = getStringRes(
                            MR.strings.points_for_order
                        )

                    )
                )
            }

        }

        if (visibleCampaigns.size == 2) {

            // With exactly two campaigns, the first one supplies only the left image, and every
            // other field comes from the second one.
            val firstCampaign = visibleCampaigns.firstOrNull() ?: return null
            val secondCampaign = visibleCampaigns.lastOrNull() ?: return null
            // firstImage and shouldHideFirstSection both read the second campaign's extra-info
            // image, so the first section is hidden exactly when that image is null. The points
            // show the symbol here, unlike the single layouts.
            return KmmPaymentCampaign(
                multiple = KmmPaymentCampaign.Multiple(
                    leftImage = firstCampaign.getImage(PAYMENT_BANNER_LEFT_SIDE),
                    rightBGImage = secondCampaign.getImage(PAYMENT_BANNER_RIGHT_SIDE_BORDER),
                    pointsMultiplier = KmmPaymentCampaign.PointsMultiplier(
                        marketPlacePointsAmount = secondCampaign.marketPlacePointsAmount,
                        multiplier = secondCampaign.multiplier, shouldShowSymbol = true
                    ),
                    andText = getStringRes(MR.strings.and),
                    firstImage = secondCampaign.getImage(PAYMENT_BANNER_EXTRA_INFO),
                    shouldHideFirstSection = secondCampaign.getImage(
                        PAYMENT_BANNER_EXTRA_INFO
                    ) == null,
                    withText = getStringRes(MR.strings.with_),
                    secondImage = secondCampaign.getImage(
                        COMBINED_BANNER_CAMPAIGN_LOGO
                    )
                )
            )

        }
        // Zero visible campaigns, or three or more, produce no banner.
        return null
    }

}
