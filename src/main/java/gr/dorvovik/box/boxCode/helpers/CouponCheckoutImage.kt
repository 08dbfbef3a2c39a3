/*
 * Coupon checkout image held as an optional KmmImage and an optional drawable resource id.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.communication.domain.KmmImage

data class CouponCheckoutImage(val kmmImage: KmmImage? = null, val drawableRes: Int? = null)
