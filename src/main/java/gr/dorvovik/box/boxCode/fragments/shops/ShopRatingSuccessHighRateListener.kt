/*
 * Callback used by the high-rating success screen when its "later" button is tapped.
 */
package gr.dorvovik.box.boxCode.fragments.shops

interface ShopRatingSuccessHighRateListener {
    fun onLaterClicked()
}
