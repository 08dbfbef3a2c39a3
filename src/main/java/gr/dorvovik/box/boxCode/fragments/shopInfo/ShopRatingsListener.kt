/*
 * Callback through which the ratings tab reports its loaded ratings count.
 */
package gr.dorvovik.box.boxCode.fragments.shopInfo

interface ShopRatingsListener {
    fun onRateLoaded(size: Int)
}
