/*
 * Removes a shop's offer products in one Realm write. It uses two queries, each scoped by
 * supermarketGroup when that is positive and by collectionType otherwise. One query finds products
 * flagged isInStoreOfferProduct, and the other finds products whose storeOfferDetails is not null.
 * Both result sets are deleted.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.findAll
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.query.RealmResults

class ProductsDatabaseDeleteStoredOffersInlinedUseRealmWithTransactionClosure(private val shop: ShopModel) : (MutableRealm) -> Unit {
    override fun invoke(mutableRealm: MutableRealm) {

        // Despite the variable name, this query filters only on the scope and the
        // isInStoreOfferProduct flag, not on storeOfferDetails.
        val deleteOfferProductsWithoutDetails: RealmResults<ProductModel> =
            if(shop.supermarketGroup > 0)
                RealmQueryBuilder(mutableRealm, ProductModel::class)
                    .query("supermarketGroup", RealmQueryOperation.EQUALS, shop.supermarketGroup)
                    .and()
                    .query("isInStoreOfferProduct", RealmQueryOperation.EQUALS, true)
                    .findAll()
            else
                RealmQueryBuilder(mutableRealm, ProductModel::class)
                    .query("collectionType", RealmQueryOperation.EQUALS, shop.collectionType)
                    .and()
                    .query("isInStoreOfferProduct", RealmQueryOperation.EQUALS, true)
                    .findAll()

        // Scoped the same way as the first query. For example, a shop with supermarketGroup 5
        // matches group 5 in both queries and never mixes in matches by collectionType.
        val storeOffers = if(shop.supermarketGroup > 0)
            RealmQueryBuilder(mutableRealm, ProductModel::class)
                .query("supermarketGroup", RealmQueryOperation.EQUALS, shop.supermarketGroup)
                .and()
                .query("storeOfferDetails", RealmQueryOperation.NOT_EQUALS, null)
                .findAll()
        else
            RealmQueryBuilder(mutableRealm, ProductModel::class)
                .query("collectionType", RealmQueryOperation.EQUALS, shop.collectionType)
                .and()
                .query("storeOfferDetails", RealmQueryOperation.NOT_EQUALS, null)
                .findAll()

        // Unlike the other delete closures, these deletes have no empty-result check in front of
        // them.
        mutableRealm.delete(storeOffers)

        mutableRealm.delete(deleteOfferProductsWithoutDetails)
    }
}
