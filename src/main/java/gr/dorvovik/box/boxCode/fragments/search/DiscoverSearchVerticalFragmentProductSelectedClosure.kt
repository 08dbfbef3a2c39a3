/*
 * Logs a "click_products_discover" analytics event for a product or offer tap, as a suspend
 * function whose coroutine scope is unused. Product fields come from the constructor, while the
 * search term and vertical are read from the fragment at invoke time.
 */
package gr.dorvovik.box.boxCode.fragments.search

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope

/**
 * Callback logujący zdarzenie kliknięcia na produkt lub ofertę
 */
internal class DiscoverSearchVerticalFragmentProductSelectedClosure(
    /** Id sklepu */
    private val shopId: String?,
    /** Id produktu */
    private val productId: String?,
    /** Nazwa produktu */
    private val productName: String?,
    /** Fragment */
    private val fragment: DiscoverSearchVerticalFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Position and shop title are sent as null, so this event carries only product data.
        FirebaseUtilities.logEventWithParams(
            "click_products_discover",
            FirebaseUtilities.getEventParametersOnProductOrOfferClick(
                position = null,
                shopId = shopId,
                shopTitle = null,
                productId = productId,
                productName = productName,
                searchTerm = fragment.searchTerm,
                businessVertical = fragment.businessVertical.nameText
            )
        )
    }
}
