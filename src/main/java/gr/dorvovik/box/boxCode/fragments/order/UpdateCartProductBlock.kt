package gr.dorvovik.box.boxCode.fragments.order

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEqual
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.copyFromRealm

class UpdateCartProductBlock(private val productId: String,
                             private val cartProduct: CartProductModel,
                             private val fragment: MakeYourOwnOfferFragment,
                             private val offer: ProductModel,
                             private val quantity: Int) : Function1<MutableRealm,Unit> {
    /**
     * Runs inside a write transaction; any failure is logged and rethrown, so the transaction is
     * rolled back and the caller sees it.
     */
    override fun invoke(realm: MutableRealm) {
        try {
            //delete the cartProduct if it already exists
            val existingCartProducts = RealmQueryBuilder(realm, CartProductModel::class)
                .query("productId", RealmQueryOperation.EQUALS, productId)
                .findAll()

            // Only the first stored product equal to cartProduct is deleted; other rows with the
            // same productId stay.
            for (managedProduct in existingCartProducts) {
                // compare on an unmanaged copy, falling back to the object itself
                val unmanagedProduct = try {
                    // If copying fails, the managed object itself is compared instead.
                    managedProduct.copyFromRealm()
                } catch (e: Exception) {
                    managedProduct
                }
                if (unmanagedProduct.isEqual(cartProduct)) {
                    // Deletes the managed instance, not the copy, since only managed objects can
                    // be removed.
                    realm.delete(managedProduct)
                    break
                }
            }

            //update cartProduct to include offer
            fragment.update(cartProduct, offer)

            //update quantity
            cartProduct.quantity = quantity

            //add the cartProduct again
            realm.copyToRealmOrUpdate(cartProduct)
        }
        catch(ex: Exception) {
            // The exception is logged here and rethrown, so writeBlocking rolls back and the outer
            // handlers are reached for these errors.
            DSQApplication.LogNonFatalIssue("executeSafeTransaction inside", ex)
            throw ex
        }
    }
}
