/*
 * Callback that reports how many shop ratings were loaded.
 */
package gr.dorvovik.box.boxCode.fragments.shop_info

interface ShopRatingsListener {
    fun onRateLoaded(size: Int)
}
