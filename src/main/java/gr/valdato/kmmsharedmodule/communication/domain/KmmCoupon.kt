package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

/**
 * NoCoupon and HasCoupon are the only variants; HasCoupon.discount defaults to 0 when absent.
 */
@Serializable
sealed class KmmCoupon {
        /** This user doesn't have a valid coupon */
        @Serializable
        object NoCoupon : KmmCoupon()

        /** This user has a valid coupon */
        @Serializable
        data class HasCoupon(val coupon: KmmCouponModel, val discount: Int = 0) : KmmCoupon()
}
