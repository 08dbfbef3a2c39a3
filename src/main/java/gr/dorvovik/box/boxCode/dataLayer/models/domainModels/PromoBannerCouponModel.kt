/*
 * Holds a promo banner's optional coupon text and code, which both start as null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

class PromoBannerCouponModel {
    var couponText: String? = null
    var couponCode: String? = null
}
