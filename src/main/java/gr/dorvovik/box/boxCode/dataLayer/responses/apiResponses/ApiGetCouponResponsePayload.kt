/*
 * Payload wrapping a single coupon, which stays null until it is set.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCouponModel

class ApiGetCouponResponsePayload {

    var coupon: ApiCouponModel? = null

}
