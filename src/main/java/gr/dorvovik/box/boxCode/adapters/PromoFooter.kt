/*
 * Wraps an optional promo banner coupon, which is null when none is given.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerCouponModel

data class PromoFooter(
    val coupon: KmmPromoBannerCouponModel? = null
)
