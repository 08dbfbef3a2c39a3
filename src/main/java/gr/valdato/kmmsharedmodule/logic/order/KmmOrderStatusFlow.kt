/*
 * Events emitted by the order status screen, each carrying the data its handler needs, such as
 * addresses, a receipt link, shop identifiers, a phone number, map coordinates or the order and
 * stars to rate.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress

sealed class KmmOrderStatusFlow {
    data class SelectAddress(val userSelectedAddress: KmmAddress) : KmmOrderStatusFlow()
    data class PresentSelectAddress (val userAddress: KmmAddress?): KmmOrderStatusFlow()
    data object ShowSMCards : KmmOrderStatusFlow()
    data object ShowRewardsPage : KmmOrderStatusFlow()
    data object GoBack : KmmOrderStatusFlow()
    data class PresentDaasReceipt(val link: String) : KmmOrderStatusFlow()
    data class PresentShopForOrder(val shopId: String?, val orderFriendlyId: String) :
        KmmOrderStatusFlow()

    data class CallTheShop(val number: String?) : KmmOrderStatusFlow()
    data class OpenTheShopInMaps(val latitude: Double, val longitude: Double, val address: String) :
        KmmOrderStatusFlow()

    /**
     * Carries the selected order from the rate-orders section together with the chosen star count.
     */
    data class OpenRatingDialog(val shop: KmmOrderStatusState.Section.RateOrdersSection.Order, val stars: Int) : KmmOrderStatusFlow()
}
