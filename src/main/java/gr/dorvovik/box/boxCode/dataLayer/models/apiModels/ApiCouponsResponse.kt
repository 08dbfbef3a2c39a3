package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

/**
 *   Data class for holding the (possible) coupons
 * */
data class ApiCouponsResponse(val coupons: List<ApiCouponModel>)
