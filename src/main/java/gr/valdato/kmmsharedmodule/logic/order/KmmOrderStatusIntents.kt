/*
 * Declares the user actions the order status screen can trigger. Most take the same data as the
 * matching KmmOrderStatusFlow case.
 */
package gr.valdato.kmmsharedmodule.logic.order

interface KmmOrderStatusIntents {
    fun callTheShop(number: String?)
    fun openAddress(
        lat: Double,
        longitude: Double,
        address: String
    )
    fun didRateOrder(orderId: String, rating:Int)
    fun rateOrder(shop: KmmOrderStatusState.Section.RateOrdersSection.Order, stars: Int)
    fun goBack()
    fun showSMCards()
    fun showRewardsPage()
}
