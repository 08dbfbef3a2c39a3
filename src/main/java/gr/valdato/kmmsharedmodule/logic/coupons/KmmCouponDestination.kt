/*
 * Tells convertToUIModel where a coupon is shown, which changes its content.
 */
package gr.valdato.kmmsharedmodule.logic.coupons

enum class KmmCouponDestination {
    SHOP,
    CHECKOUT_BOTTOM_SHEET,
    OTHER,
}
