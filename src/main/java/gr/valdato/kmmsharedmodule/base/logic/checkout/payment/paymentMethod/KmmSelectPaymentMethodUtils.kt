/*
 * Builds the ordered list of payment-choice sections shown at checkout from the shop's
 * capabilities, the order type, the user's saved cards and the active payment campaigns.
 * getInputModel decides which cash, header, new-card and campaign-banner sections apply. It hands
 * each saved card to getMethodForCard for that card's campaign rewards and logos, then sorts every
 * section by its position. The first-card-payment points value flows into both the new-card rows
 * and the saved-card point totals.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.payment.paymentMethod

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmEdenredUserStatus
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.campaigns.KmmPaymentCampaignsHelper
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum

object KmmSelectPaymentMethodUtils {

    /**
     * Maps each saved card to a method row by summing the multipliers and marketplace points of
     * every campaign eligible for that card. The shared first-payment points are added to each
     * card's point total.
     */
    private fun getMethodForCard(
        usersCards: ArrayList<KmmCard>,
        paymentCampaigns: ArrayList<PromoCampaignModel>,
        firstCardPaymentPoints: Int?
    ): List<KmmSelectPaymentUIModel.Section.Method> {
        return usersCards.map { card ->
            val campaigns = paymentCampaigns.filter {
                KmmCampaignsHelper.isEligibleForCard(campaign = it, card = card.cardDetailsAddedByBox)
            }
            // At most two campaign logos are shown per card
            val firstCampaignsThatAreOfferedAtCurrentTime = ArrayList(campaigns.take(2))
            // Example: with first-payment points 200 and two eligible campaigns with multipliers 2
            // and 3 and points 100 and 50, rewardsFromCard becomes 5 and totalPointsFromCard
            // becomes 350.
            var rewardsFromCard = 0
            var totalPointsFromCard: Int = firstCardPaymentPoints ?: 0
            campaigns.forEach {
                rewardsFromCard = rewardsFromCard.plus(it.multiplier)
                totalPointsFromCard += it.marketPlacePointsAmount
            }
            // A zero total leaves the text null, so no zero reward is shown.
            val rewardsFromPaymentsCampaigns = if (rewardsFromCard > 0) {
                MR.strings.xs.getStringRes(rewardsFromCard)
            } else {
                null
            }
            val pointsFromPayments = if (totalPointsFromCard > 0) {
                MR.strings.points_plus_3.getStringRes(totalPointsFromCard.formatWithDot())
            } else {
                null
            }

            // Create method
            val method = KmmSelectPaymentUIModel.Section.Method(KmmPaymentMethod.CreditCard(card))
            // The branch depends on how many campaigns were kept, not on the totals. With no
            // eligible campaign the row carries no reward texts, even when first-payment points
            // exist. Three or more campaigns fall into the two-logo case because take(2) caps the
            // list.
            return@map when (firstCampaignsThatAreOfferedAtCurrentTime.size) {
                1 -> method.copy(
                    rewardsFromPaymentsCampaigns = rewardsFromPaymentsCampaigns to pointsFromPayments,
                    singleImage = firstCampaignsThatAreOfferedAtCurrentTime.firstOrNull()
                        ?.getImage(KmmImageKeysEnum.CHECKOUT_PAYMENT_BANNER_LOGO)?.toKmmImage()
                )
                2 -> method.copy(
                    rewardsFromPaymentsCampaigns = rewardsFromPaymentsCampaigns to pointsFromPayments,
                    multipleImages = firstCampaignsThatAreOfferedAtCurrentTime.firstOrNull()
                        ?.getImage(KmmImageKeysEnum.CHECKOUT_PAYMENT_BANNER_LOGO)?.toKmmImage() to
                            firstCampaignsThatAreOfferedAtCurrentTime.lastOrNull()
                                ?.getImage(KmmImageKeysEnum.CHECKOUT_PAYMENT_BANNER_LOGO)?.toKmmImage()
                )
                else -> method
            }
        }
    }

    fun getInputModel(
        shop: KmmShop,
        usersCards: ArrayList<KmmCard>,
        selectedOrderType: KmmOrderTypeEnum,
        isEnableCashForTakeaway: Boolean,
        hasPaidWithCard: Boolean,
        cardPaymentAllowed: Boolean,
        pointsForFirstCardPayment: Int,
        edenredPaymentStatus: KmmEdenredUserStatus,
        cartPrice: Int,
        paymentCampaigns: ArrayList<PromoCampaignModel>
    ): ArrayList<KmmSelectPaymentUIModel.Section> {
        val sections = arrayListOf<KmmSelectPaymentUIModel.Section>()
        // Payment at store
        if (shop.acceptsCash && (selectedOrderType != KmmOrderTypeEnum.TAKEAWAY || isEnableCashForTakeaway)) {
            sections.add(
                KmmSelectPaymentUIModel.Section.Method(
                    KmmPaymentMethod.Cash(shop.acceptsPos)
                )
            )
        }
        // Points
        val pointsFromFirstCardPayment = if (hasPaidWithCard || pointsForFirstCardPayment <= 0)
            // Null when the user has already paid by card or the points are not positive, so the
            // card rows show no points label.
            null
        else
            pointsForFirstCardPayment

        // Online payment
        if (!hasPaidWithCard && pointsForFirstCardPayment > 0) {
            sections.add(
                KmmSelectPaymentUIModel.Section.Header(
                    MR.strings.online_payment_points.getStringRes(pointsForFirstCardPayment.formatWithDot())
                )
            )
        }
        // Both new-card options and all saved cards are offered only when the shop accepts cards
        // and card payment is allowed.
        if (shop.acceptsCard && cardPaymentAllowed) {
            // Add card
            sections.add(
                KmmSelectPaymentUIModel.Section.Method(
                    KmmPaymentMethod.NewCardWithSave,
                    pointsFromFirstCardPayment?.formatWithDot()
                )
            )
            // Use Card once
            sections.add(
                KmmSelectPaymentUIModel.Section.Method(
                    KmmPaymentMethod.NewCardWithoutSave,
                    pointsFromFirstCardPayment?.formatWithDot()
                )
            )

            // Saved cards
            sections.addAll(
                getMethodForCard(
                    usersCards = usersCards,
                    paymentCampaigns = paymentCampaigns,
                    pointsFromFirstCardPayment
                )
            )
        }
        // Campaigns
        val bannerModel = KmmPaymentCampaignsHelper.getKmmPaymentCampaign(
            paymentCampaigns,
            usersCards,
            false,
            null
        )
        // The banner section is added only when the helper returns a model.
        if (bannerModel != null) {
            sections.add(
                KmmSelectPaymentUIModel.Section.Campaigns(
                    paymentCampaign = bannerModel
                )
            )
        }

        // sortedBy is stable, so sections with equal positions keep their insertion order. The
        // Campaigns banner and the Header have positions near Int.MIN_VALUE and sort ahead of
        // method rows with larger positions.
        return ArrayList(sections.sortedBy { it.position })
    }
}
