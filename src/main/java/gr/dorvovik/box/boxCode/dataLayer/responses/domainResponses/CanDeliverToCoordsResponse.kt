/*
 * The found flag defaults to false and deliveryFees to an empty list, so a response that sets
 * neither reads as no delivery with no fee tiers.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

/**
 * Whether a shop delivers to a point, with the minimum order and the fee tiers that apply there.
 */
class CanDeliverToCoordsResponse : BaseResponse() {
    var found: Boolean = false
    var minimumAllowedDeliveryOrderTotalPrice: Int? = null
    var deliveryFees: ArrayList<ApiDeliveryFeeResponse> = ArrayList()
}
