package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import kotlinx.coroutines.CoroutineScope

/**
 * Logs a view_item_list event for one shop, with its products and an optional shop entry.
 */
internal class ECommerceLoggerCompanionSendProductImpressionsClosure(
    private val shop: ShopModel,
    private val products: ArrayList<ECommerceLogger.AnalyticsProductModel>,
    private val shopAnalyticsModel: ECommerceLogger.AnalyticsShopModel?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val bundle = Bundle().apply {
            // The list id is built from the shop id, so shop 42 gives "List_42".
            putString(FirebaseUtilities.ParameterNames.itemlist, "List_" + shop.id) // Unique identifier for the list of items
            putString(FirebaseUtilities.ParameterNames.itemName, "Store Products") // Descriptive name for the list of items
            // Convert each product to a Bundle, skipping nulls
            val productBundles = products.mapNotNull { product ->
                product.convertToBundle()
            }.toMutableList()
            // The shop entry is appended after every product, so when it is present it is always
            // the last item.
            shopAnalyticsModel?.let {
                productBundles.add(it.convertToBundle())
            }
            putParcelableArrayList(FirebaseUtilities.ParameterNames.items, ArrayList(productBundles)) // Converted items list
        }

        FirebaseUtilities.logEventWithParams(
            FirebaseUtilities.ParameterNames.view_item_list, // Event name for view_item_list event
            bundle // Bundle containing event parameters including the list of items
        )
    }
}
