/*
 * Data class request body holding one immutable coupon code string.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

data class ApiAddCouponToWalletRequest(
    val code: String
)
