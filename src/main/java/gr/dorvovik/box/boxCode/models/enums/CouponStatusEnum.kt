/*
 * Holds coupon state: none, or a KmmCouponModel with an integer discount as either ValidCoupon or
 * ValidCouponDFY.
 */
package gr.dorvovik.box.boxCode.models.enums

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

sealed class CouponStatusEnum {
    object NoCoupon: CouponStatusEnum()
    class ValidCoupon(val coupon: KmmCouponModel, val discount: Int): CouponStatusEnum()
    class ValidCouponDFY(val coupon: KmmCouponModel, val discount: Int): CouponStatusEnum()
}
