/*
 * Orders coupons. The shop-view order uses the coupons' natural Comparable order. The rewards-page
 * order then moves coupons with non-empty disabledText after the rest.
 */
package gr.valdato.kmmsharedmodule.base.logic.coupons

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel

object KmmCouponsSortingHelper {
    fun sortCouponsForRewardsPage(coupons: List<KmmCouponModel>): MutableList<KmmCouponModel> {
        val sortedCoupons = sortCouponsForShopView(coupons)
        if (sortedCoupons.size > 1) {
            // sortWith is stable, so coupons keep their natural order within each group.
            // compareValues puts false (no disabled text) before true.
            sortedCoupons.sortWith { coupon1, coupon2 ->
                compareValues(coupon1.disabledText.isNotEmpty(), coupon2.disabledText.isNotEmpty())
            }
        }

        return sortedCoupons.toMutableList()
    }

    fun sortCouponsForShopView(coupons: List<KmmCouponModel>): MutableList<KmmCouponModel> {
        return coupons
            .sorted()
            .toMutableList()
    }
}
