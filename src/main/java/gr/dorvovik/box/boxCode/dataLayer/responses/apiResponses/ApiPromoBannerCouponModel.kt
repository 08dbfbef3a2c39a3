/*
 * Holds a promo banner's coupon, mapping JSON keys text and code to couponText and couponCode.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import com.google.gson.annotations.SerializedName

/**

 * Represents api promo banner coupon model
 */

class ApiPromoBannerCouponModel {

    @SerializedName("text")
    var couponText: String? = null

    @SerializedName("code")
    var couponCode: String? = null
}
