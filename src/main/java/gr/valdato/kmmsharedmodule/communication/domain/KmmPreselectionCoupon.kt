/*
 * Serializable pair of a masked coupon code and a dummy flag.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmPreselectionCoupon(
    val maskedCode: String,
    val isDummy: Boolean

)
