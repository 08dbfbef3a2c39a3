/*
 * Logs a select_content event for a product picked on a store page: the product and shop fields go
 * into an item bundle, which is nested under selected_item_instore with the list name and sent
 * through FirebaseUtilities.logEventWithParams.
 */
package gr.dorvovik.box.boxCode.utils

import android.os.Bundle
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities.ParameterNames
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import kotlinx.coroutines.CoroutineScope

internal class FirebaseUtilitiesCompanionSendSelectContentEventClosure(
    private val product: ProductModel,
    private val shop: ShopModel,
    private val price: Int,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bundleList = arrayListOf<Bundle>()
        val itemBundle = Bundle().apply {
            putString(ParameterNames.itemId, product.id)
            putString(ParameterNames.itemName, product.name.orEmpty())
            // A product with no cuisine, or a cuisine with no name, gets an empty category instead
            // of null.
            putString(ParameterNames.itemCategory, product.cuisine?.name.orEmpty())
            putString(ParameterNames.itemBrand, shop.name.orEmpty())
            // price is in cents, so 1250 becomes 12.5.
            putDouble(ParameterNames.itemPrice, this@FirebaseUtilitiesCompanionSendSelectContentEventClosure.price / 100.0)
            putInt(ParameterNames.index, this@FirebaseUtilitiesCompanionSendSelectContentEventClosure.index)
            putString(ParameterNames.currency, "EUR:")
        }
        bundleList.add(itemBundle)
        val bundle = Bundle().apply {
            // The item bundle can be stored as a Parcelable because Bundle implements Parcelable.
            putParcelable("selected_item_instore", itemBundle)
            putString(ParameterNames.itemlist, "Store Page")
        }
        FirebaseUtilities.logEventWithParams(ParameterNames.select_content, bundle)
    }
}
