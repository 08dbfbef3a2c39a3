package gr.valdato.kmmsharedmodule.logic.checkout.payment.paymentMethod

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.campaigns.KmmPaymentCampaignsHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

/**
 * Utility object for selecting payment methods.
 */
object KmmSelectPaymentMethodUtils {
    /**
     * Gets a list of payment methods for the user's cards.
     *
     * @param usersCards The list of user's cards.
     * @param paymentCampaigns The list of payment campaigns.
     * @param firstCardPaymentPoints The points for the first card payment.
     * @return The list of payment methods.
     */
    private fun getMethodForCard(
        usersCards: List<KmmCard>,
        paymentCampaigns: List<PromoCampaignModel>,
        firstCardPaymentPoints: Int?,
    ): List<KmmSelectPaymentUIModel.Section.Method> {
        return usersCards.map { card ->
            var currentMethod =
                KmmSelectPaymentUIModel.Section.Method(
                    method = KmmPaymentMethod.CreditCard(card),
                )
            // Expired cards are still listed, but they get no campaign text or images.
            if (!card.isExpired) {
                // Collect the eligible campaigns and sum up their multipliers and points
                val list = mutableListOf<PromoCampaignModel>()
                var accumulatedMultiplier = 0
                // The first-payment bonus is the starting total, so a card with no eligible
                // campaign can still show points.
                var accumulatedPoints = firstCardPaymentPoints ?: 0
                paymentCampaigns.forEach {
                    if (with(KmmCampaignsHelper) { it.isEligibleForCard(card.cardDetailsAddedByBox) }) {
                        list.add(it)
                        accumulatedMultiplier += it.multiplier
                        accumulatedPoints += it.marketPlacePointsAmount
                    }
                }
                // A multiplier of zero or less gives no text; listOfNotNull below drops it, so the
                // text may hold only the points part or be empty.
                var third: String? = accumulatedMultiplier.takeIf { it > 0 }?.let { MR.strings.xs.getStringRes(it) }
                val fourth: String? =
                    accumulatedPoints.takeIf { it > 0 }?.let { MR.strings.points_plus_3.getStringRes(accumulatedPoints.formatWithDot()) }
                // At most two campaign images are shown; with three or more eligible campaigns,
                // the first two give the images while the text still sums all of them. An empty
                // list leaves the method with no campaign data.
                when (list.take(2).size) {
                    1 -> {
                        currentMethod =
                            currentMethod.copy(
                                benefitText = listOfNotNull(third, fourth).joinToString(" "),
                                singleImage =
                                    list.take(2).firstOrNull()?.getImage(KmmImageKeysEnum.CHECKOUT_PAYMENT_BANNER_LOGO),
                            )
                    }

                    2 -> {
                        currentMethod =
                            currentMethod.copy(
                                benefitText = listOfNotNull(third, fourth).joinToString(" "),
                                firstImage =
                                    list.take(2).firstOrNull()?.getImage(KmmImageKeysEnum.CHECKOUT_PAYMENT_BANNER_LOGO),
                                secondImage =
                                    list.take(2).lastOrNull()?.getImage(KmmImageKeysEnum.CHECKOUT_PAYMENT_BANNER_LOGO),
                            )
                    }
                }
            }
            return@map currentMethod
        }
    }

    /**
     * Gets the input model for selecting a payment method.
     *
     * @param shop The shop information.
     * @param usersCards The list of user's cards.
     * @param selectedOrderType The selected order type.
     * @param isEnableCashForTakeaway Whether cash is enabled for takeaway orders.
     * @param hasPaidWithCard Whether the user has paid with a card.
     * @param cardPaymentAllowed Whether card payments are allowed.
     * @param pointsForFirstCardPayment The points for the first card payment.
     * @param paymentCampaigns The list of payment campaigns.
     * @return The list of sections sorted by position.
     */
    fun getInputModel(
        shop: KmmShop,
        usersCards: List<KmmCard>,
        selectedOrderType: KmmOrderTypeEnum,
        isEnableCashForTakeaway: Boolean,
        hasPaidWithCard: Boolean,
        cardPaymentAllowed: Boolean,
        pointsForFirstCardPayment: Int,
        paymentCampaigns: List<PromoCampaignModel>,
    ): List<KmmSelectPaymentUIModel.Section> {
        val list = mutableListOf<KmmSelectPaymentUIModel.Section>()
        // Cash appears only if the shop accepts it, and for takeaway only when cash for takeaway
        // is also enabled.
        if (shop.acceptsCash && (selectedOrderType != KmmOrderTypeEnum.TAKEAWAY || isEnableCashForTakeaway)) {
            list.add(
                KmmSelectPaymentUIModel.Section.Method(
                    method = KmmPaymentMethod.Cash(shop.acceptsPos),
                    benefitText = null,
                ),
            )
        }

        // The first-card bonus applies only to users who have never paid by card and only when it
        // is positive; otherwise it stays null so no points text is shown.
        val pointsForFirstPayment = if (!hasPaidWithCard && pointsForFirstCardPayment > 0) pointsForFirstCardPayment else null

        if (!hasPaidWithCard && pointsForFirstCardPayment > 0) {
            list.add(KmmSelectPaymentUIModel.Section.Header(title = MR.strings.online_payment_points.getStringRes(pointsForFirstCardPayment.formatWithDot())))
        }

        // Both new-card options and the saved cards are listed only when the shop takes cards and
        // card payment is allowed.
        if (shop.acceptsCard && cardPaymentAllowed) {
            list.add(
                KmmSelectPaymentUIModel.Section.Method(
                    method = KmmPaymentMethod.NewCardWithSave,
                    benefitText = pointsForFirstPayment?.formatWithDot(),
                ),
            )
            list.add(
                KmmSelectPaymentUIModel.Section.Method(
                    method = KmmPaymentMethod.NewCardWithoutSave,
                    benefitText = pointsForFirstPayment?.formatWithDot(),
                ),
            )
            list.addAll(getMethodForCard(usersCards, paymentCampaigns, pointsForFirstPayment))
        }

        KmmPaymentCampaignsHelper.getKmmPaymentCampaign(
            paymentCampaigns,
            usersCards,
            false,
            null,
        )?.let {
            list.add(
                KmmSelectPaymentUIModel.Section.Campaigns(
                    paymentCampaign = it,
                ),
            )
        }

        // The order in which sections are added does not matter, because each section's position
        // decides the final order.
        return list.sortedBy { it.position }.toMutableList()
    }
}
