/*
 * Coupon code and text, each nullable and null unless supplied.
 */
package gr.valdato.kmmsharedmodule.communication.domain

data class KmmPromoBannerCouponModel(
    val couponCode: String? = null,
    val couponText: String? = null,
)
