/*
 * Logs a "click_stores_discover" event for a shop tap, the same event name as the shop-clicked
 * callback, but it neither opens the shop nor builds an e-commerce model. The position is non-null
 * here and sent as is, product fields are null, and the search term and vertical are read from the
 * fragment when invoked.
 */
package gr.dorvovik.box.boxCode.fragments.search

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope

/**
 * Callback logujący zdarzenie kliknięcia na sklep
 */
internal class DiscoverSearchVerticalFragmentShopSelectedClosure(
    /** Pozycja na liście sklepów */
    private val position: Int,
    /** Id sklepu */
    private val shopId: String?,
    /** Nazwa sklepu */
    private val shopName: String?,
    /** Fragment */
    private val fragment: DiscoverSearchVerticalFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseUtilities.logEventWithParams(
            "click_stores_discover",
            FirebaseUtilities.getEventParametersOnProductOrOfferClick(
                position = position,
                shopId = shopId,
                shopTitle = shopName,
                productId = null,
                productName = null,
                searchTerm = fragment.searchTerm,
                businessVertical = fragment.businessVertical.nameText
            )
        )
    }
}
