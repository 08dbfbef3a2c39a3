/*
 * Filters coupons by visibility and availability, then passes the remaining coupons to
 * KmmCouponsSortingHelper to be ordered. A companion function builds the claim-coupon dialog model
 * from one coupon. Filtering always runs before sorting, so the sort only sees visible coupons
 * whose available flag matches the request.
 */
package gr.valdato.kmmsharedmodule.base.logic.coupons

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.base.logic.checkout.coupons.claim.KmmClaimCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

class KmmCouponsHelper {
    /**
     * Keeps visible coupons whose available flag equals isAvailable and orders them with the
     * rewards-page sort. The default is true, so passing false returns the visible unavailable
     * coupons.
     */
    fun filterAndSortCouponsForRewardsPage(coupons: List<KmmCouponModel>, isAvailable: Boolean = true)
            : MutableList<KmmCouponModel> {
        val filteredCoupons = filterCoupons(coupons, isAvailable)
        return KmmCouponsSortingHelper.sortCouponsForRewardsPage(filteredCoupons)
    }

    /**
     * Same pipeline as the rewards-page method, with isAvailable fixed to true. It also uses the
     * rewards-page ordering.
     */
    fun filterAndSortCouponsForShopView(coupons: List<KmmCouponModel>): MutableList<KmmCouponModel> {
        val filteredCoupons = filterCoupons(coupons, isAvailable = true)
        return KmmCouponsSortingHelper.sortCouponsForRewardsPage(filteredCoupons)
    }

    /**
     * Both conditions must hold, so a coupon whose shouldBeVisible() is false is dropped whatever
     * its available flag. Empty input gives an empty list.
     */
    fun filterCoupons(coupons: List<KmmCouponModel>, isAvailable: Boolean): MutableList<KmmCouponModel> = coupons
        .filter { it.shouldBeVisible() && it.available == isAvailable }.toMutableList()

    companion object {
        // Strings come from the MR resources through getStringRes. A null mobileImage leaves the
        // card image null, and the button reads ok_text only when the dialog is for checkout.
        fun prepareDataForClaimCouponDialog(isForCheckout: Boolean, coupon: KmmCouponModel): KmmClaimCouponUIModel {
            val strings = MR.strings
            val claimCouponCardImage = coupon.mobileImage?.toKmmImage()
            val actionButtonTitle = getStringRes(
                if (isForCheckout) strings.ok_text else strings.return_button_title
            )
            val claimedText1: String?
            val loyaltyPoints: KmmPaymentCampaign.PointsMultiplier?
            val claimedText2: String?
            val isUnlockedByLoyaltyPoints = coupon.benefitType == KmmCouponModel.BenefitType.LOYALTY_POINTS
            // Only loyalty-point coupons get the two text parts and a PointsMultiplier built from
            // coupon.loyaltyPoints. Every other benefit type leaves all three null.
            if (isUnlockedByLoyaltyPoints) {
                claimedText1 = getStringRes(strings.claim_coupon_part1)
                loyaltyPoints = KmmPaymentCampaign.PointsMultiplier(coupon.loyaltyPoints, null, false)
                claimedText2 = getStringRes(strings.claim_coupon_part2)
            } else {
                claimedText1 = null
                loyaltyPoints = null
                claimedText2 = null
            }
            // An empty benefit reason becomes null, so the model never carries an empty string
            // here.
            val benefitReason = coupon.benefitReason.takeIf { it.isNotEmpty() }

            return KmmClaimCouponUIModel(
                claimCouponCardImage = claimCouponCardImage,
                isUnlockedByLoyaltyPoints = isUnlockedByLoyaltyPoints,
                claimedText1 = claimedText1,
                loyaltyPoints = loyaltyPoints,
                claimedText2 = claimedText2,
                benefitReason = benefitReason,
                actionButtonTitle = actionButtonTitle,
            )
        }
    }
}
