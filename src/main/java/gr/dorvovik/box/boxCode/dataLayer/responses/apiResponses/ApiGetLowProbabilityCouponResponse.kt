/*
 * Response holding an optional coupon and a list of user segment strings; each is null by default.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCouponModel

data class ApiGetLowProbabilityCouponResponse(
        val coupon: ApiCouponModel? = null,
        val userSegments: ArrayList<String>? = null
)
