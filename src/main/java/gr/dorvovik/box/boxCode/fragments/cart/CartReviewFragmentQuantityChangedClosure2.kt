/*
 * Logs a quantity change as an add-to-cart event through ECommerceLogger when this suspend block
 * runs. Nothing is sent unless the given product, the view model's product and its cart product
 * are all present and valid Realm objects. The event holds the price, new quantity, shop name and
 * chain, brand and parent category. Campaign name, campaign id and creative slot are not passed,
 * and the second argument is false.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getParentCategory
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.viewModels.CartProductViewModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

import io.realm.kotlin.ext.isValid

import kotlinx.coroutines.CoroutineScope

internal class CartReviewFragmentQuantityChangedClosure2(
        private val product: ProductModel?,
        private val cartProductViewModel: CartProductViewModel,
        private val newQuantity: Int,
        private val fragment: CartReviewFragment
                                                        ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val productModel = product ?: return
        if(!productModel.isValid())
            return

        val prod = cartProductViewModel.product ?: return
        if(!prod.isValid())
            return

        // The cart product is only checked here, and none of its fields go into this event.
        val cartProduct = cartProductViewModel.cartProduct ?: return
        if(!cartProduct.isValid())
            return

        with(productModel) aProd@ {
            with(fragment) {
                // A null brand or a missing parent category name is sent as an empty string.
                ECommerceLogger.sendAddToCartEvent(
                    ECommerceLogger.AnalyticsProductModel(
                        productModel = this@aProd,
                        price = cartProductViewModel.price,
                        quantity = newQuantity,
                        shopName = shopOrderHelper.shop.name,
                        brand = this@aProd.brand ?: "",
                        parentCategory = this@aProd.cuisine?.getParentCategory()?.name ?: "",
                        shopChain = shopOrderHelper.shop.chain
                    ), false
                )
            }
        }
    }
}
