/*
 * Sets the cart quantity of one product inside a blocking Realm write. It looks up the matching
 * cart row. A nonzero quantity updates that row's quantity and campaign fields, and zero deletes
 * it. When no row exists, a positive quantity builds a new cart row from the product and stores
 * it. Exceptions are logged and never rethrown to the caller.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.preselectFirstAvailableNeccessaryChoice
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.updateCartProduct
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findFirst

import kotlinx.coroutines.CoroutineScope

class ProductsDatabaseUpdateCartProductQuantityInlinedUseRealmWithTransactionAsyncClosure(
    private val productId: String,
    private val quantity: Int,
    private val campaignId: String?,
    private val campaignName: String?,
    private val shouldDisableSelectionsForQuickAdd: Boolean,
    private val product: ProductModel,
    private val changeTotalPrice: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val realm = RealmHelper.sharedInstance.realm
            try {
                realm.writeBlocking {
                    try {
                        // Matches on productId with orderId and offerId both equal to the empty
                        // string; findFirst yields the first such row or null.
                        val cartProductRealmModel = RealmQueryBuilder(this, CartProductModel::class)
                            .query("productId", RealmQueryOperation.EQUALS, productId)
                            .and()
                            .query("orderId", RealmQueryOperation.EQUALS, "")
                            .and()
                            .query("offerId", RealmQueryOperation.EQUALS, "")
                            .build()
                            .findFirst()

                        // If found, update/delete existing item
                        if (cartProductRealmModel != null) {
                            // Any nonzero quantity, negative included, replaces the stored one:
                            // quantity 3 on a row holding 1 leaves 3, not 4.
                            if (quantity != 0){
                                // The null-safe calls skip the update if findLatest returns null.
                                val latest = findLatest(cartProductRealmModel)
                                latest?.quantity = quantity
                                latest?.analyticsCampaignId = campaignId
                                latest?.analyticsCampaignName = campaignName
                            } else {
                                // Quantity 0 removes the row; with no matching row, a quantity of
                                // 0 or below writes nothing.
                                delete(cartProductRealmModel)
                            }
                        }

                        // If an item with the same id hasn't been found and the quantity is greater than 0
                        if (cartProductRealmModel == null && quantity > 0) {
                            // Runs before updateCartProduct, so whatever it sets on product is
                            // seen when the cart row is built.
                            if (shouldDisableSelectionsForQuickAdd){
                                // First time adding this item to cart, preselect the first available necessary choice
                                product.preselectFirstAvailableNeccessaryChoice()
                            }
                            // Create real object
                            val newCartItem = product.updateCartProduct(CartProductModel())
                            // Optionally set the total price equal to the product's price

                            if (changeTotalPrice){
                                // Without this flag, totalPrice keeps whatever updateCartProduct
                                // set.
                                newCartItem?.totalPrice = product.price
                            }

                            newCartItem?.quantity = quantity
                            newCartItem?.analyticsCampaignId = campaignId
                            newCartItem?.analyticsCampaignName = campaignName
                            newCartItem?.productName = product.name

                            newCartItem?.let {
                                copyToRealmOrUpdate(it)
                            }
                        }
                    } catch (e: Exception) {
                        // Catching here lets the block return normally, so changes made before the
                        // failure stay in the write and the outer handlers never run.
                        DSQApplication.LogNonFatalIssue("executeSafeTransaction inside", e)
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by writeBlocking itself are logged and rethrown, so the outer
                // catch logs them a second time.
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }
        } catch (e: Exception) {
            // Also catches a failure reading the shared realm; nothing goes past here.
            DSQApplication.LogNonFatalIssue("executeSafeTransaction", e)
        }
    }
}
