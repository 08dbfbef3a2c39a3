/*
 * Works out the points message shown at checkout. getBenefitMultiplierAndAmount adds up the
 * multipliers and flat point amounts from the benefit campaigns, a first-card-payment bonus and
 * the coupon's loyalty points. getText calls it and turns the resulting pair into one localized
 * string.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithDot

object CheckoutCollectedExtraPointsHelper { //For the user checkout text that shows points collected

    //Gathering points multipliers/amount information from benefits and selected coupon,
    fun getBenefitMultiplierAndAmount(
        benefitCampaigns: List<PromoCampaignModel>,
        paymentMethod: KmmPaymentMethod,
        selectedCoupon: KmmCheckoutCoupon,
        hasPaidWithCard: Boolean,
        firstOrderWithCardCampaignsPointsAmount: Int
    ): Pair<Int, Int> {
        // Both totals start at zero, so an empty campaign list gives (0, 0) before any bonus is
        // added.
        var benefitsMultiplier = 0
        var benefitsAmount = 0

        benefitCampaigns.forEach {
            benefitsAmount = benefitsAmount + it.marketPlacePointsAmount
            benefitsMultiplier = benefitsMultiplier + it.multiplier
        }

        // The first-card bonus is added only when paying by credit card and the user has not paid
        // with a card before.
        if (paymentMethod.isCreditCard() && hasPaidWithCard.not()) {
            benefitsAmount += firstOrderWithCardCampaignsPointsAmount
        }

        // Coupon points count only when a coupon is selected and its loyalty points are positive.
        if (selectedCoupon is KmmCheckoutCoupon.HasCheckoutCoupon &&
            selectedCoupon.coupon.loyaltyPoints > 0
        ) {
            benefitsAmount += selectedCoupon.coupon.loyaltyPoints
        }

        // The multiplier comes first and the flat amount second, and getText reads them in that
        // order.
        return Pair(benefitsMultiplier, benefitsAmount)
    }

    //Getting right message from all benefits/coupons available
    fun getText(
        benefitCampaigns: List<PromoCampaignModel>,
        paymentMethod: KmmPaymentMethod,
        selectedCoupon: KmmCheckoutCoupon,
        hasPaidWithCard: Boolean,
        firstOrderWithCardCampaignsPointsAmount: Int
    ): String {
        val benefitMultiplierAndAmount = getBenefitMultiplierAndAmount(
            benefitCampaigns = benefitCampaigns,
            paymentMethod = paymentMethod,
            selectedCoupon = selectedCoupon,
            hasPaidWithCard = hasPaidWithCard,
            firstOrderWithCardCampaignsPointsAmount = firstOrderWithCardCampaignsPointsAmount
        )
        val multiplier = benefitMultiplierAndAmount.first
        val points = benefitMultiplierAndAmount.second

        // A multiplier beats flat points. Multiplier 2 with 500 points gives x_points with "2".
        // Multiplier 0 with 500 points gives plus_points with 500 formatted by formatWithDot. When
        // both are zero, x_points is shown with 1.
        return when {
            multiplier > 0 -> {
                getStringRes(MR.strings.x_points, multiplier.toString())
            }
            points > 0 -> {
                getStringRes(MR.strings.plus_points, points.formatWithDot())
            }
            else -> {
                getStringRes(MR.strings.x_points, 1)
            }
        }
    }

}
