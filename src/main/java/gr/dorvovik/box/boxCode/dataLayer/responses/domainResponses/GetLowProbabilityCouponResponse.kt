/*
 * Pairs a coupon with the user's segment names; either one may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

data class GetLowProbabilityCouponResponse(
    val couponModel: KmmCouponModel?,
    val userSegmentsModel: ArrayList<String>?
)
