/*
 * Applies a quantity change to a cart product inside a Realm write. It finds stored rows with the
 * same productId and takes the first one that isEqual to the detached copy. It then sets that
 * row's quantity, or deletes the row when the quantity is zero or less. When no row matches, the
 * detached copy gets the new quantity and is written with copyToRealmOrUpdate. Failures are logged
 * as non-fatal and swallowed.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEqual
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.internal.getRealm

class InternalUpdateCartProductRealmBlock(
    private val cartProduct: CartProductModel,
    private val detachedCartProduct: CartProductModel,
    private val quantity: Int
) : (MutableRealm) -> Unit {
    override fun invoke(mutableRealm: MutableRealm) {
        try {
            // Several rows can share a productId, so the isEqual check below decides which one the
            // change applies to.
            val cartProducts = RealmQueryBuilder(mutableRealm, CartProductModel::class)
                .query("productId", RealmQueryOperation.EQUALS, cartProduct.productId)
                .findAll()

            var updated = false
            for (storedCartProduct in cartProducts) {
                // Prefer unmanaged copy if available
                val unmanaged = try {
                    // A detached copy is tried first for the comparison. If every copy attempt
                    // throws, the catch yields null and the managed row itself is compared
                    // instead.
                    mutableRealm.copyFromRealm(storedCartProduct)
                        ?: storedCartProduct.getRealm<TypedRealm>()?.copyFromRealm(storedCartProduct, UInt.MAX_VALUE)
                        ?: throw IllegalArgumentException("This object is unmanaged. Only managed objects can be copied.")
                } catch (e: Exception) { null }

                val comparedCartProduct: CartProductModel = unmanaged ?: storedCartProduct
                if (comparedCartProduct.isEqual(detachedCartProduct)) {
                    if (quantity > 0) {
                        // To update we must use the managed instance returned by findLatest
                        val latest = mutableRealm.findLatest(storedCartProduct)
                        if (latest != null) {
                            latest.quantity = quantity
                            updated = true
                        }
                    } else {
                        // quantity <= 0 means remove the product from the cart
                        mutableRealm.delete(storedCartProduct)
                        updated = true
                    }
                    // Stops at the first matching row, so later rows with equal content are left
                    // untouched.
                    if (updated) break
                }
            }

            // Example: a quantity of 3 with no matching row stores the detached copy with a
            // quantity of 3.
            if (!updated) {
                detachedCartProduct.quantity = quantity
                mutableRealm.copyToRealmOrUpdate(detachedCartProduct)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("executeSafeTransaction inside", e)
        }
    }
}
