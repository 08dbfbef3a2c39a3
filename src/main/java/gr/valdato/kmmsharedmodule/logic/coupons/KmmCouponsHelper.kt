package gr.valdato.kmmsharedmodule.logic.coupons

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel.BenefitType.LOYALTY_POINTS
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentCampaign.PointsMultiplier
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.claim.KmmClaimCouponUIModel
import gr.valdato.kmmsharedmodule.logic.language.stringRes
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafeNullable
import kotlinx.datetime.daysUntil

object KmmCouponsHelper {
    fun filterAndSort(coupons: List<KmmCouponModel>, isAvailable: Boolean): List<KmmCouponModel> {
        return KmmCouponsSortingHelper.sortCoupons(filterCoupons(coupons, isAvailable))
    }

    /**
     * Same result as filterAndSortForShopView: only available, visible coupons, then sorted.
     */
    fun filterAndSortForCheckout(coupons: List<KmmCouponModel>): List<KmmCouponModel> {
        return KmmCouponsSortingHelper.sortCoupons(filterCoupons(coupons, true))
    }

    fun filterAndSortForShopView(coupons: List<KmmCouponModel>): List<KmmCouponModel> {
        return KmmCouponsSortingHelper.sortCoupons(filterCoupons(coupons, true))
    }

    fun filterCoupons(
        coupons: List<KmmCouponModel>,
        isAvailable: Boolean
    ): List<KmmCouponModel> {
        // A coupon must be visible and its availability must equal isAvailable, so true and false
        // calls never share a coupon.
        return coupons.filter {
            it.shouldBeVisible() && it.available == isAvailable
        }
    }

    // Only coupons expiring within the next 15 days are shown, and only when there are shops
    fun KmmCouponModel.isEligibleToShowInMainView(hasShops: Boolean): Boolean {
        // Expiry is compared by calendar date only, so a coupon expiring later today counts as 0
        // days and still shows.
        return isForOrder &&
                disabledText.isEmpty() &&
                (info?.shouldHideAtHomeView.orFalse.not())
                && (expirationDate.toLocalDateTimeSafeNullable?.date?.let {
            currentTimeStamp().toLocalDateTimeSafe.date.daysUntil(it)
        } ?: -1).let {
            // Example: expiring 14 days from today shows, 15 days does not, and an already expired
            // date gives a negative count.
            it >= 0 && it < 15 && hasShops
        }
    }

    fun prepareDataForClaimCouponDialog(
        isForCheckout: Boolean,
        coupon: KmmCouponModel
    ): KmmClaimCouponUIModel {
        return KmmClaimCouponUIModel(
            image = coupon.mobileImage?.toKmmImage(),
            isLoyaltyPoints = coupon.benefitType == LOYALTY_POINTS,
            claimedPointsTitle = if (coupon.benefitType == LOYALTY_POINTS) strings.claim_coupon_part1.stringRes else null,
            loyaltyPoints = if (coupon.benefitType == LOYALTY_POINTS) {
                // Loyalty fields are filled only for LOYALTY_POINTS coupons and left null
                // otherwise.
                PointsMultiplier(coupon.loyaltyPoints, null, false)
            } else null,
            pointsUse = if (coupon.benefitType == LOYALTY_POINTS) strings.claim_coupon_part2.stringRes else null,
            benefitReason = coupon.benefitReason.ifEmpty { null },
            ctaTitle = if (isForCheckout) strings.ok_text.stringRes else strings.return_button_title.stringRes,
        )
    }
}
