/*
 * Reads and clears cart product rows in the Realm database, keyed either by collectionType or by
 * supermarketGroup. Both load methods build the same chained and() filter with RealmQueryBuilder
 * and differ only in the key field. They return the matches as an ArrayList. Both reset methods
 * delete matching rows inside a single realm.write transaction. The reset filter checks only the
 * key and orderId, so it also removes rows that the loads skip. Rows whose orderId is not the
 * empty string are never deleted by the resets.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.findAll
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm

class CartLocalServiceImpl(private val realm: Realm): CartLocalService {

    /**
     * Returns rows of the given collectionType only when quantity is above 0 and both offerId and
     * orderId equal the empty string. For example, a row with quantity 0 is left out, even though
     * resetCart would delete it.
     */
    override suspend fun loadCartProducts(collectionType: Int): ArrayList<CartProductModel> {
        val results = RealmQueryBuilder(realm, CartProductModel::class)
            .query("collectionType", RealmQueryOperation.EQUALS, collectionType)
            .and().query("quantity", RealmQueryOperation.GREATER_THAN, 0)
            .and().query("offerId", RealmQueryOperation.EQUALS, "")
            .and().query("orderId", RealmQueryOperation.EQUALS, "")
            .findAll()
        // Detach the results from the realm; keep the managed objects if copying fails
        return try {
            ArrayList(results.copyFromRealm())
        } catch (e: Exception) {
            ArrayList(results)
        }
    }

    /**
     * Uses the same filter as loadCartProducts but keys on supermarketGroup. A row that matches
     * both keys is returned by both methods.
     */
    override suspend fun loadCartProductsForSM(supermarketGroup: Int): ArrayList<CartProductModel> {
        val results = RealmQueryBuilder(realm, CartProductModel::class)
            .query("supermarketGroup", RealmQueryOperation.EQUALS, supermarketGroup)
            .and().query("quantity", RealmQueryOperation.GREATER_THAN, 0)
            .and().query("offerId", RealmQueryOperation.EQUALS, "")
            .and().query("orderId", RealmQueryOperation.EQUALS, "")
            .findAll()
        // Detach the results from the realm; keep the managed objects if copying fails
        return try {
            ArrayList(results.copyFromRealm())
        } catch (e: Exception) {
            ArrayList(results)
        }
    }

    /**
     * Deletes every row of the collectionType whose orderId is the empty string, whatever its
     * quantity or offerId. Because the delete runs inside realm.write, it commits as one
     * transaction.
     */
    override suspend fun resetCart(collectionType: Int) {
        realm.write {
            // The query is built on the transaction's MutableRealm (this) rather than the outer
            // realm, because only objects obtained inside the write block can be deleted there.
            this.delete(RealmQueryBuilder(this, CartProductModel::class)
                .query("collectionType", RealmQueryOperation.EQUALS, collectionType)
                .and().query("orderId", RealmQueryOperation.EQUALS, "")
                .findAll())
        }
    }

    /**
     * This is the supermarketGroup counterpart of resetCart and uses the same orderId condition.
     */
    override suspend fun resetSMCart(supermarketGroup: Int) {
        realm.write {
            this.delete(RealmQueryBuilder(this, CartProductModel::class)
                .query("supermarketGroup", RealmQueryOperation.EQUALS, supermarketGroup)
                .and().query("orderId", RealmQueryOperation.EQUALS, "")
                .findAll())
        }
    }
}
