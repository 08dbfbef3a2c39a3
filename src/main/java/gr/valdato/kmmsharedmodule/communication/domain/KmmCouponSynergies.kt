/*
 * Serializable holder pairing one higher-priority code with several coupon codes.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmCouponSynergies(
    val higherPriorityCode: String,
    val couponCodes: List<String>
)
