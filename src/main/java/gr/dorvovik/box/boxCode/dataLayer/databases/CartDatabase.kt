/*
 * Reads, writes and deletes cart product rows in a Realm database, working from product id, order
 * id, collection type or supermarket group. Some functions take a MutableRealm from the caller and
 * so must run inside that caller's write transaction. The others obtain a realm through
 * RealmHelper.useRealm and, where they write, open their own blocking write. The queries for the
 * current cart also require quantity above zero, an empty offerId and an empty orderId. The
 * flow-returning functions turn those queries into change streams for observers.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEqual
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.productModel
import gr.dorvovik.box.boxCode.helpers.CartProductHelper
import gr.dorvovik.box.boxCode.helpers.realm.executeSafeTransaction
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.query.RealmResults

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

/**
 * Holds no state of its own; each call builds its query from scratch.
 */
object CartDatabase {
    /**
     * Removes every CartProductModel row, whatever its order, offer or quantity, as part of the
     * caller's write transaction.
     */
    fun deleteAll(realm: MutableRealm) {
        realm.delete(CartProductModel::class)
    }

    /**
     * Matches rows on both collectionType and orderId. There is no quantity or offerId filter, so
     * rows with zero quantity and offer rows are returned too.
     */
    fun getByOrderIdAndCollectionType(collectionType: Int, orderId: String, realm: MutableRealm): RealmResults<CartProductModel> {
        val query = realm.findAll {
            RealmQueryBuilder(this, CartProductModel::class).run {
                query("collectionType", RealmQueryOperation.EQUALS, collectionType).and().query("orderId", RealmQueryOperation.EQUALS, orderId)
            }
        }
        return query
    }
    /**
     * Same as the collection-type lookup, but keyed on supermarketGroup; it also has no quantity
     * or offerId filter.
     */
    fun getByOrderIdAndSuperMarketGroup(supermarketGroup: Int, orderId: String, realm: MutableRealm): RealmResults<CartProductModel> {
        val query = realm.findAll {
            RealmQueryBuilder(this, CartProductModel::class).run {
                query("supermarketGroup", RealmQueryOperation.EQUALS, supermarketGroup).and().query("orderId", RealmQueryOperation.EQUALS, orderId)
            }
        }
        return query
    }

    /**
     * Not restricted by quantity, offer or collection, so every row for this product within the
     * given order is returned.
     */
    fun getByProductIdAndOrderId(productId: String,  orderId: String): RealmResults<CartProductModel> = RealmHelper.useRealm {
        findAll {
            RealmQueryBuilder(this, CartProductModel::class).run {
                query("productId", RealmQueryOperation.EQUALS, productId).and()
                    .query("orderId", RealmQueryOperation.EQUALS, orderId)
            }
        }
    }
    /**
     * Upserts the model in a blocking write and returns the value that copyToRealmOrUpdate yields
     * inside that write.
     */
    fun save(cartProductModel: CartProductModel): CartProductModel = RealmHelper.useRealm {
        writeBlocking {
            copyToRealmOrUpdate(cartProductModel)
        }
    }
    /**
     * A null input returns null without opening a realm.
     */
    fun getCartProductDetached(cartProductModel: CartProductModel?): CartProductModel? {
        if(cartProductModel == null) {
            return null
        }
        return RealmHelper.useRealm {
            // Filters on productId only, so rows from any order, offer or collection are
            // candidates before the isEqual check narrows them down.
            val selection : RealmResults<CartProductModel> = findAll(RealmQueryBuilder(this, CartProductModel::class).query("productId", RealmQueryOperation.EQUALS, cartProductModel.productId))
            // Fall back to the managed objects when copying them out of the realm fails
            val cartProductsDetached : ArrayList<CartProductModel> = try {
                ArrayList(selection.copyFromRealm())
            } catch (e: Exception) {
                ArrayList(selection)
            }
            // Returns the first candidate that isEqual considers the same as the input, or null
            // when none matches.
            return@useRealm cartProductsDetached.find { it.isEqual(cartProductModel) }
        }
    }
    /**
     * Inside one blocking write, finds the cart row for the same product that has no order and no
     * offer and that isEqual matches, then updates it in place. If no row matches, nothing is
     * written.
     */
    fun updateCartProductWithProduct(product: ProductModel, cartProductDetached: CartProductModel, quantity: Int, totalPrice: Float) {
        RealmHelper.useRealm {
            writeBlocking {
                val selection : RealmResults<CartProductModel> = findAll(RealmQueryBuilder(this, CartProductModel::class).query("productId", RealmQueryOperation.EQUALS, cartProductDetached.productId).and().query("orderId", RealmQueryOperation.EQUALS, "").and().query("offerId", RealmQueryOperation.EQUALS, ""))
                val cartProductsDetached : ArrayList<CartProductModel> = ArrayList(selection)
                val cartProduct = cartProductsDetached.find {
                    (try { it.copyFromRealm() } catch (e: Exception) { it }).isEqual(cartProductDetached)
                }?.run { findLatest(this) }
                cartProduct?.apply {
                    // CartProductHelper.update runs first, so the quantity and the custom price
                    // assigned below override whatever it set.
                    CartProductHelper.update(this, product, false, "")
                    this.quantity = quantity
                    // The totalPrice argument is used only for custom-price products. For example,
                    // a custom product with totalPrice 4.5 stores 4.5, while for any other product
                    // the argument is ignored.
                    if(product.isCustomPrice) {
                        this.totalPrice = totalPrice
                    }
                }
            }
        }
    }

    /**
     * Emits whenever the set of cart rows for this product changes, counting only rows with
     * quantity above zero, no offer and no order.
     */
    fun getByProductIdAsync(productId: String): Flow<ResultsChange<CartProductModel>> = RealmHelper.useRealm {
        findAll {
            RealmQueryBuilder(this, CartProductModel::class).run {
                query("productId", RealmQueryOperation.EQUALS, productId).and().query("quantity", RealmQueryOperation.GREATER_THAN, 0).and().query("offerId", RealmQueryOperation.EQUALS, "").and().query("orderId", RealmQueryOperation.EQUALS, "")
            }
        }.asFlow()
    }

    /**
     * Returns a single matching cart row, or null when this product has no positive-quantity row
     * in this collection type.
     */
    fun getByProductIdAndCollectionType(productId: String, collectionType: Int): CartProductModel? = RealmHelper.useRealm {
        return@useRealm findFirst {
            RealmQueryBuilder(this, CartProductModel::class).run {
                query("productId", RealmQueryOperation.EQUALS, productId).and().query("collectionType", RealmQueryOperation.EQUALS, collectionType).and().query("quantity", RealmQueryOperation.GREATER_THAN, 0).and().query("offerId", RealmQueryOperation.EQUALS, "").and().query("orderId", RealmQueryOperation.EQUALS, "")
            }
        }
    }

    /**
     * Change stream of the current cart for one collection type.
     */
    fun loadCartProductsFromRealmDB(collectionType: Int): Flow<ResultsChange<CartProductModel>> = RealmHelper.useRealm {
        findAll {
            RealmQueryBuilder(this, CartProductModel::class).run {
                query("collectionType", RealmQueryOperation.EQUALS, collectionType).and().query("quantity", RealmQueryOperation.GREATER_THAN, 0).and().query("offerId", RealmQueryOperation.EQUALS, "").and().query("orderId", RealmQueryOperation.EQUALS, "")
            }
        }.asFlow()
    }
    /**
     * Change stream of the current cart for one supermarket group, the counterpart used for
     * supermarket shops.
     */
    fun loadSMCartProductsFromRealmDB(supermarketGroup: Int): Flow<ResultsChange<CartProductModel>> = RealmHelper.useRealm {
        findAll {
            RealmQueryBuilder(this, CartProductModel::class).run {
                query("supermarketGroup", RealmQueryOperation.EQUALS, supermarketGroup).and().query("quantity", RealmQueryOperation.GREATER_THAN, 0).and().query("offerId", RealmQueryOperation.EQUALS, "").and().query("orderId", RealmQueryOperation.EQUALS, "")
            }
        }.asFlow()
    }

    /**
     * The attempt parameter bounds the retries when the realm is closed: calls with attempt 0 and
     * 1 do work, and a call with attempt 2 returns at once, so the body runs at most twice.
     */
    fun deleteDisableOrInvalidCartProducts(shop : ShopModel,attempt:Int = 0) {
        if(attempt >= 2) {
            return ;
        }

        RealmHelper.useRealm {
            var realm = this
            var selection : RealmResults<CartProductModel>? = null
            // Supermarket shops group their cart by supermarketGroup, and all other shops by
            // collectionType; both branches use the same current-cart filters.
            if(shop.isSuperMarket) {
                selection = findAll(
                        RealmQueryBuilder(this, CartProductModel::class).query(
                                "supermarketGroup",
                                RealmQueryOperation.EQUALS,
                                shop.supermarketGroup
                        ).and().query(
                                "quantity",
                                RealmQueryOperation.GREATER_THAN,
                                0
                        ).and()
                                .query("offerId", RealmQueryOperation.EQUALS, "")
                                .and().query("orderId", RealmQueryOperation.EQUALS, "")
                )
            }
            else {
                selection = findAll(
                        RealmQueryBuilder(this, CartProductModel::class).query(
                                "collectionType",
                                RealmQueryOperation.EQUALS,
                                shop.collectionType
                        ).and().query(
                                "quantity",
                                RealmQueryOperation.GREATER_THAN,
                                0
                        ).and()
                                .query("offerId", RealmQueryOperation.EQUALS, "")
                                .and().query("orderId", RealmQueryOperation.EQUALS, "")
                )
            }


            // Both branches assign selection, so the non-null assertion holds. A row is removed
            // when its productModel is null, unavailable or disabled; for example, isAvailable
            // true with isEnabled false is removed, because false != true.
            val productsToDisable = ArrayList(selection!!)
                    .filterNotNull()
                    .filter { cartProduct ->
                        cartProduct.productModel?.isAvailable != true || cartProduct.productModel?.isEnabled != true
                    }
            // Logs the candidate count at error level under the DeleteOperation tag.
            Timber.tag("DeleteOperation").e("deleteDisableOrInvalidCartProducts " + productsToDisable.size)

            try
            {
                if (realm.isClosed) {
                    // Retry when the realm was closed in the meantime
                    deleteDisableOrInvalidCartProducts(shop,attempt + 1)

                } else if (productsToDisable.isNotEmpty()) {
                    // Locks on the realm instance, so callers that synchronize on the same object
                    // cannot run this transaction at the same time.
                    synchronized(realm) {
                        realm.executeSafeTransaction { mutableRealm ->
                            productsToDisable.forEach { product ->
                                if (product.isValid()) {
                                    mutableRealm.findLatest(product)?.let { mutableRealm.delete(it) }
                                }
                            }
                        }
                    }
                }


            } catch (ex: Exception) {
                // Failures are logged and reported as non-fatal, not rethrown, so the caller
                // continues.
                Timber.e(ex)
                DSQApplication.LogNonFatalIssue("doWithLogger",ex)
            }
            // Logs the size of the candidate list whichever branch ran, including after a retry or
            // a caught exception.
            Timber.tag("DeleteOperation").e("deleteDisableOrInvalidCartProducts success count: " + productsToDisable.size)
        }
    }

}
