/*
 * Computes the extra loyalty points a checkout will earn and turns them into a label. getText gets
 * its numbers from getBenefitMultiplierAndAmount, so both take the same inputs.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot

object CheckoutCollectedExtraPointsHelper {

    /**
     * Sums marketPlacePointsAmount and multiplier over all campaigns, then adds the
     * first-card-order bonus and any positive coupon points to the amount only. The pair is
     * returned as (multiplier, amount). Example: campaigns (100, x2) and (50, x0), paid by a
     * credit card not used before, a bonus of 200 and a coupon worth 30 give (2, 380).
     */
    fun getBenefitMultiplierAndAmount(
        benefitCampaigns: ArrayList<PromoCampaignModel>,
        paymentMethod: KmmPaymentMethod,
        selectedCoupon: KmmCoupon,
        hasPaidWithCard: Boolean,
        firstOrderWithCardCampaignsPointsAmount: Int
        ): Pair<Int, Int> {
        var benefitPointsAmount = 0
        var benefitMultiplier = 0
        benefitCampaigns.forEach {
            benefitPointsAmount += it.marketPlacePointsAmount
            benefitMultiplier += it.multiplier
        }
        if (paymentMethod.isCreditCard() && !hasPaidWithCard) {
            benefitPointsAmount += firstOrderWithCardCampaignsPointsAmount
        }
        if (selectedCoupon is KmmCoupon.HasCoupon) {
            // Zero or negative coupon points are skipped, so a coupon never lowers the total.
            if (selectedCoupon.coupon.loyaltyPoints > 0) {
                benefitPointsAmount += selectedCoupon.coupon.loyaltyPoints
            }
        }

        return Pair(benefitMultiplier, benefitPointsAmount)
    }

    fun getText(
        benefitCampaigns: ArrayList<PromoCampaignModel>,
        paymentMethod: KmmPaymentMethod,
        selectedCoupon: KmmCoupon,
        hasPaidWithCard: Boolean,
        firstOrderWithCardCampaignsPointsAmount: Int
    ): String {
        val (benefitMultiplier, benefitPointsAmount) = getBenefitMultiplierAndAmount(benefitCampaigns, paymentMethod, selectedCoupon, hasPaidWithCard, firstOrderWithCardCampaignsPointsAmount)
        // A multiplier wins over points: the pair (2, 380) shows the x_points text with 2 and
        // ignores 380. The amount is shown, dot-formatted, only when there is no multiplier. When
        // there are neither points nor a multiplier, a multiplier of 1 is shown.
        return if (benefitMultiplier > 0) {
            getStringRes(
                MR.strings.x_points, benefitMultiplier.toString()
            )
        } else {
            if (benefitPointsAmount > 0) {
                getStringRes(
                    MR.strings.plus_points, benefitPointsAmount.formatWithDot()
                )
            } else {
                getStringRes(
                    MR.strings.x_points,
                    1,
                )
            }
        }
    }

}
