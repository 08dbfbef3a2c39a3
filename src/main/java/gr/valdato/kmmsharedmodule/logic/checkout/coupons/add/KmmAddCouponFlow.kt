/*
 * Lists the add-coupon outcomes: a coupon was added, carrying its model, or the bottom sheet
 * should close.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.coupons.add

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

sealed class KmmAddCouponFlow {
    data class CouponAdded(val coupon: KmmCouponModel): KmmAddCouponFlow()

    data object CloseBottomSheet: KmmAddCouponFlow()
}
