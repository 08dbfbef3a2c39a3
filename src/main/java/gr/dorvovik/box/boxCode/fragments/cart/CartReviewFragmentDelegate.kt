/*
 * Declares a one-method callback, openShopInfo, with no arguments or result.
 */
package gr.dorvovik.box.boxCode.fragments.cart

interface CartReviewFragmentDelegate {
    fun openShopInfo()
}
