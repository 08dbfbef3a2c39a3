/*
 * Request body with one nullable promo code, passed in and reassignable.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiClaimCouponRequest(
        var promoCode: String?
)
