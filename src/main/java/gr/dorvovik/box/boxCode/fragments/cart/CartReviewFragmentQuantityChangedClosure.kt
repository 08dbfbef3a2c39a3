/*
 * Logs a cart quantity change to ECommerceLogger as an add-to-cart event when this suspend block
 * runs with a CoroutineScope. It returns without logging unless the given product, the view
 * model's product and its cart product are all non-null and valid Realm objects. The event carries
 * the view model's price, the new quantity, the shop name and chain from the fragment's
 * shopOrderHelper, and campaign fields from the cart product, and it is sent with the flag true.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getParentCategory
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.viewModels.CartProductViewModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

import io.realm.kotlin.ext.isValid

import kotlinx.coroutines.CoroutineScope

internal class CartReviewFragmentQuantityChangedClosure(
        private val product: ProductModel?,
        private val cartProductViewModel: CartProductViewModel,
        private val fragment: CartReviewFragment,
        private val newQuantity: Int
                                                       ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val productModel = product ?: return
        // A Realm object that is not valid must not have its fields read, so the block stops here.
        if(!productModel.isValid())
            return

        val prod = cartProductViewModel.product ?: return
        if(!prod.isValid())
            return

        val cartProduct = cartProductViewModel.cartProduct ?: return
        if(!cartProduct.isValid())
            return

        // The aProd label lets this@aProd refer to the product model. The inner with(fragment)
        // resolves shopOrderHelper on the fragment.
        with(productModel) aProd@ {
            with(fragment) {
                ECommerceLogger.sendAddToCartEvent(
                    ECommerceLogger.AnalyticsProductModel(
                        productModel = this@aProd,
                        price = cartProductViewModel.price,
                        quantity = newQuantity,
                        shopName = shopOrderHelper.shop.name,
                        campaignName = cartProductViewModel.cartProduct?.analyticsCampaignName ?: "",
                        campaignId = cartProductViewModel.cartProduct?.analyticsCampaignId ?: "",
                        creativeSlot = cartProductViewModel.cartProduct?.creativeSlot ?: "",
                        brand = this@aProd.brand ?: "",
                        parentCategory = this@aProd.cuisine?.getParentCategory()?.name ?: "",
                        shopChain = shopOrderHelper.shop.chain
                    ), true
                )
            }
        }
    }
}
