/*
 * Runs UpdateCartProductBlock in a blocking write transaction on the shared RealmHelper realm. It
 * is a suspend closure that takes a CoroutineScope but does not use it. Failures inside the write
 * are logged under two tags and then swallowed, so the caller never sees an exception.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import kotlinx.coroutines.CoroutineScope

/**
 *  Update cartProduct to include offer and save it in a realm write transaction
 */
class MakeYourOwnOfferFragmentUpdateAndSaveInlinedUseRealmWithTransactionAsyncClosure(private val productId: String,
                        private val cartProduct: CartProductModel,
                        private val fragment: MakeYourOwnOfferFragment,
                        private val offer: ProductModel,
                        private val quantity: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // If getting the realm fails, the inner handler is skipped and the error is logged
            // only under the outer tag.
            val realm = RealmHelper.sharedInstance.realm
            try {
                realm.writeBlocking(
                    UpdateCartProductBlock(
                        productId = productId,
                        cartProduct = cartProduct,
                        fragment = fragment,
                        offer = offer,
                        quantity = quantity
                    )
                )
            }
            catch(ex: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", ex)
                // Rethrowing passes the error to the outer handler, which logs it again and then
                // stops it there.
                throw ex
            }
        }
        catch(ex: Exception) {
            DSQApplication.LogNonFatalIssue("executeSafeTransaction", ex)
        }
    }
}
