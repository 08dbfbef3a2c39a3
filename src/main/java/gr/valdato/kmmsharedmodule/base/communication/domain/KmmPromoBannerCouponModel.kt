/*
 * Holds an optional coupon code and coupon text, both null by default.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

data class KmmPromoBannerCouponModel(val couponCode: String? = null, val couponText: String? = null)
