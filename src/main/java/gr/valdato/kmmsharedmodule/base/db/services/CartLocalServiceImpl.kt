/*
 * Reads, clears and saves CartProductModel rows in Realm, grouped either by collectionType or by
 * supermarketGroup. Both loads run a four-condition query on the shared realm and return detached
 * copies. Both resets query and delete inside one write transaction, and saveAll writes a caller's
 * list. Resets match on orderId alone, so they also remove zero-quantity rows and rows with an
 * offerId, which the loads never return.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.utils.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.base.utils.RealmQueryOperation
import gr.valdato.kmmsharedmodule.base.utils.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.base.utils.findAll
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmList

class CartLocalServiceImpl internal constructor(private val realm: Realm) : CartLocalService {

    /**
     * Each and() joins the next condition, so a row must have this collectionType, a quantity
     * above zero, and an offerId and orderId equal to the empty string.
     */
    override suspend fun loadCartProducts(collectionType: Int): ArrayList<CartProductModel> {

        val cartProducts = findAll(
            RealmQueryBuilder(realm, CartProductModel::class)
                .query("collectionType", RealmQueryOperation.EQUALS, collectionType).and()
                .query("quantity", RealmQueryOperation.GREATER_THAN, 0).and()
                .query("offerId", RealmQueryOperation.EQUALS, "").and()
                .query("orderId", RealmQueryOperation.EQUALS, "")
        )

        // Detach the results from the realm; keep the managed items if copying fails
        val items = if (cartProducts is RealmList<CartProductModel>) {
            try {
                ArrayList(cartProducts.copyFromRealm())
            } catch (e: Exception) {
                ArrayList(cartProducts)
            }
        } else if (cartProducts is RealmResults<CartProductModel>) {
            try {
                ArrayList(cartProducts.copyFromRealm())
            } catch (e: Exception) {
                ArrayList(cartProducts)
            }
        } else {
            // Neither collection type matched, so each item is copied on its own; a failing copy
            // leaves only that one item managed, not the whole list.
            ArrayList(cartProducts.map {
                try {
                    it.copyFromRealm()
                } catch (e: Exception) {
                    it
                }
            })
        }

        return items

    }

    /**
     * Same query and detaching as loadCartProducts, but filtered by supermarketGroup instead of
     * collectionType.
     */
    override suspend fun loadCartProductsForSM(supermarketGroup: Int): ArrayList<CartProductModel> {
        val cartProducts = findAll(
            RealmQueryBuilder(realm, CartProductModel::class)
                .query("supermarketGroup", RealmQueryOperation.EQUALS, supermarketGroup).and()
                .query("quantity", RealmQueryOperation.GREATER_THAN, 0).and()
                .query("offerId", RealmQueryOperation.EQUALS, "").and()
                .query("orderId", RealmQueryOperation.EQUALS, "")
        )

        // Detach the results from the realm; keep the managed items if copying fails
        val items = if (cartProducts is RealmList<CartProductModel>) {
            try {
                ArrayList(cartProducts.copyFromRealm())
            } catch (e: Exception) {
                ArrayList(cartProducts)
            }
        } else if (cartProducts is RealmResults<CartProductModel>) {
            try {
                ArrayList(cartProducts.copyFromRealm())
            } catch (e: Exception) {
                ArrayList(cartProducts)
            }
        } else {
            ArrayList(cartProducts.map {
                try {
                    it.copyFromRealm()
                } catch (e: Exception) {
                    it
                }
            })
        }


        return items
    }

    /**
     * Deletes every row of this collectionType whose orderId equals the empty string, whatever its
     * quantity or offerId; if the block throws, Realm cancels the write and nothing is deleted.
     */
    override suspend fun resetCart(collectionType: Int) {
        realm.write {
            // The builder gets the transaction's MutableRealm (this) rather than the outer realm,
            // so the results are live objects that delete accepts.
            val cartProducts = findAll(
                RealmQueryBuilder(this, CartProductModel::class)
                    .query("collectionType", RealmQueryOperation.EQUALS, collectionType).and()
                    .query("orderId", RealmQueryOperation.EQUALS, "")
            )
            delete(cartProducts)
        }
    }

    override suspend fun resetSMCart(supermarketGroup: Int) {
        realm.write {
            val cartProducts = findAll(
                RealmQueryBuilder(this, CartProductModel::class)
                    .query("supermarketGroup", RealmQueryOperation.EQUALS, supermarketGroup).and()
                    .query("orderId", RealmQueryOperation.EQUALS, "")
            )
            delete(cartProducts)
        }
    }

    /**
     * Passes the whole list to the copyToRealmOrUpdate helper in a single write transaction, so a
     * throw inside the block cancels the write for every item.
     */
    override suspend fun saveAll(cartProducts: ArrayList<CartProductModel>) {
        realm.write {
            copyToRealmOrUpdate(cartProducts)
        }
    }

}
