/*
 * Serializable choice between a coupon with its discount and no coupon, so a `when` over it can
 * cover both cases.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
sealed class KmmCheckoutCoupon {
    @Serializable
    data class HasCheckoutCoupon(
        val coupon: KmmCouponModel,
        val discount: Int = 0
    ) : KmmCheckoutCoupon()
    @Serializable
    data object NoCheckoutCoupon : KmmCheckoutCoupon()
}
