/*
 * Rebuilds the cart from a check-products response. Every returned offer and product is stored,
 * indexed by id, detached from realm and turned into cart products by the CartManager, and
 * supermarket shops also tag them with their supermarket group. The stored cart is then replaced
 * in one blocking realm write. Afterwards, on the UI thread, ShouldGoToCart is posted only when an
 * order was given and the live activity is a ShopActivity.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.ShopActivity
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.ShopInfoModelExt
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CheckProductsResponse
import gr.dorvovik.box.boxCode.events.ShouldGoToCart
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import io.realm.kotlin.ext.copyFromRealm
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

internal class CartManagerAddProductsToCartClosure(
    private val checkProductsResponse: CheckProductsResponse,
    private val manager: CartManager,
    private val apiOrderResponse: ApiOrderResponse?,
    private val isProductCommentsAllowed: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val allItems = checkProductsResponse.offers.toList() + checkProductsResponse.products.toList()
        ProductsDatabase.store(allItems)
        val productStatusMap: HashMap<String, ProductModel?> = HashMap()
        // Offers are added after products, so an offer whose id equals a product's id replaces it
        // in the lookup, and items without an id all share one key.
        checkProductsResponse.products.forEach { product -> productStatusMap[product.pseudoProductId.orEmpty()] = product }
        checkProductsResponse.offers.forEach { offer -> productStatusMap[offer.pseudoOfferId.orEmpty()] = offer }
        // Replace the Realm-managed lists with detached copies
        checkProductsResponse.products = checkProductsResponse.products.copyManagedList()
        checkProductsResponse.offers = checkProductsResponse.offers.copyManagedList()
        val productsToAddToCart: MutableList<CartProductModel> = mutableListOf()
        // Products go in before offers, so they are written to the cart in that order.
        productsToAddToCart.addAll(manager.createCartProductForProducts(checkProductsResponse, apiOrderResponse, productStatusMap))
        productsToAddToCart.addAll(manager.createCartProductForOffers(checkProductsResponse, productStatusMap, isProductCommentsAllowed))
        val cartProductsToBeStored: MutableList<CartProductModel> = mutableListOf()
        productsToAddToCart.forEach { product ->
            if (manager.shopOrderHelper.shop.isSuperMarket) {
                product.supermarketGroup = manager.shopOrderHelper.shop.supermarketGroup
            }
            cartProductsToBeStored.add(product)
        }
        val realm = RealmHelper.sharedInstance.realm
        try {
            // Clearing and refilling happen in the same write, and the cart is cleared even when
            // nothing is to be stored, so an empty response leaves an empty cart.
            realm.writeBlocking {
                manager.removeAllCartProduct(this)
                if (cartProductsToBeStored.isNotEmpty()) {
                    for (product in cartProductsToBeStored) {
                        ProductsDatabase.addProductToCartSynced(this, product)
                    }
                    // The last-update time moves only when at least one cart product was written.
                    ShopInfoModelExt.updateLastCartUpdate(manager.shop.collectionType)
                }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            // Rethrowing after logging means the UI step below never runs for a failed write.
            throw e
        }
        coroutineScope.runOnUIThread {
            // If the activity reference yields null, nothing is posted.
            val baseActivity = manager.activity.get() ?: return@runOnUIThread
            if (baseActivity is ShopActivity && apiOrderResponse != null) {
                EventBus.getDefault().post(ShouldGoToCart())
            }
        }
    }
}

/**
 * Plain copies of the products, so the response no longer holds realm-managed objects; a product
 * that is not held by a realm is kept as it is.
 */
internal fun ArrayList<ProductModel>.copyManagedList(): ArrayList<ProductModel> =
    mapTo(arrayListOf()) { product ->
        try {
            product.copyFromRealm()
        } catch (e: Exception) {
            product
        }
    }
