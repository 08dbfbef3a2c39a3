package gr.valdato.kmmsharedmodule.logic.coupons

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

object KmmCouponsSortingHelper {
    fun sortCoupons(coupons: MutableList<KmmCouponModel>): MutableList<KmmCouponModel> {
        var sortedCoupons = coupons
        // sorted() relies on KmmCouponModel's own ordering; the result is a new list, so the
        // caller's list is never reordered.
        sortedCoupons = sortedCoupons.sorted().toMutableList()
        // With zero or one coupon the second pass cannot change the order, so it is skipped.
        if (sortedCoupons.size > 1){
            // Stable sort: coupons with a disabled text go last, keeping their natural order
            sortedCoupons = sortedCoupons.sortedBy{ coupon ->
                coupon.disabledText.isNotEmpty()
            }.toMutableList()
        }

        return sortedCoupons
    }
}
