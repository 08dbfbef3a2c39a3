/*
 * Lists the actions the order status logic can ask the screen to carry out, each with the data it
 * needs; GoBack, ShowRewardsPage and ShowSMCards carry nothing.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

sealed class KmmOrderStatusFlow {
    /**
     * The number is nullable, so whoever handles this case must cope with no phone number.
     */
    data class CallTheShop(
        val number: String?
    ): KmmOrderStatusFlow()

    data class OpenTheShopInMaps(
        val latitude: Double,
        val longitude: Double,
        val address: String
    ): KmmOrderStatusFlow()

    data class OpenRatingDialog(
        val shop: KmmOrderStatusState.Section.RateOrdersSection.Order,
        val stars: Int
    ): KmmOrderStatusFlow()

    data object GoBack: KmmOrderStatusFlow()
    data object ShowRewardsPage: KmmOrderStatusFlow()
    data object ShowSMCards: KmmOrderStatusFlow()
}
