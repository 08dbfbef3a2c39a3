/*
 * Runs AddProductToCartRealmBlock as a blocking write on the shared Realm from a suspend function.
 * The inner catch logs under "useRealm" and rethrows. The outer catch then logs the same exception
 * again under "executeSafeTransaction" and stops it there, so callers never see the failure.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import kotlinx.coroutines.CoroutineScope

class ProductsDatabaseAddProductToCartInlinedUseRealmWithTransactionAsyncClosure(
    private val cartProductDetached: CartProductModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val realm = RealmHelper.sharedInstance.realm
            try {
                realm.writeBlocking(AddProductToCartRealmBlock(cartProductDetached))
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("executeSafeTransaction", e)
        }
    }
}
