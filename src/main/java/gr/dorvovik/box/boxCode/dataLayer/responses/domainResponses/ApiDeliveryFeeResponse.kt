package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

/**
 * A delivery fee tier as the API sends it: the fee, from the given cart price up, both in cents.
 */
data class ApiDeliveryFeeResponse(var fee: Int?, var minCartPrice: Int?)
