/*
 * Runs InternalUpdateCartProductRealmBlock with the given cart product, detached copy and quantity
 * as a blocking write on the shared Realm from a suspend function. A failure is logged under
 * "useRealm" and rethrown, then logged again under "executeSafeTransaction" and swallowed, so the
 * caller gets no error back.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import kotlinx.coroutines.CoroutineScope

class ProductsDatabaseInternalUpdateCartProductInlinedUseRealmWithTransactionAsyncClosure(
    private val cartProduct: CartProductModel,
    private val detachedCartProduct: CartProductModel,
    private val quantity: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val realm = RealmHelper.sharedInstance.realm
            try {
                realm.writeBlocking(InternalUpdateCartProductRealmBlock(cartProduct, detachedCartProduct, quantity))
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("executeSafeTransaction", e)
        }
    }
}
