/*
 * Realm write-transaction body that deletes the carts CartDatabase finds for the captured
 * supermarket group, with an empty-string order id.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.databases.CartDatabase

import io.realm.kotlin.MutableRealm

class ShopModelHelperResetSMCartInlinedUseRealmWithTransactionClosure(
    private val supermarketGroup: Int
) : (MutableRealm) -> Unit{

    override fun invoke(realm: MutableRealm) {
        realm.delete(CartDatabase.getByOrderIdAndSuperMarketGroup(supermarketGroup, "", realm))
    }

}
