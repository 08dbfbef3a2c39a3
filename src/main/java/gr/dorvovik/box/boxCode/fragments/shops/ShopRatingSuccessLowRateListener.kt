/*
 * Callback that lets the rating success screen report taps on its back button.
 */
package gr.dorvovik.box.boxCode.fragments.shops

interface ShopRatingSuccessLowRateListener {
    fun onBackClicked()
}
