/*
 * Clears the cart, shop info, categories, products and search history inside the MutableRealm it
 * is given. A MutableRealm exists only within a Realm write block, so all five deletions belong to
 * that one transaction.
 */
package gr.dorvovik.box.boxCode.helpers.login

import gr.dorvovik.box.boxCode.dataLayer.databases.CartDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.CategoriesDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.SearchHistoryItemsDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import io.realm.kotlin.MutableRealm

internal object LoginManagerUserDidLogoutClosure2x1 : (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        CartDatabase.deleteAll(realm)
        ShopsDatabase.deleteAllInfo(realm)
        CategoriesDatabase.deleteAll(realm)
        ProductsDatabase.deleteAll(realm)
        SearchHistoryItemsDatabase.deleteAll(realm)
    }
}
