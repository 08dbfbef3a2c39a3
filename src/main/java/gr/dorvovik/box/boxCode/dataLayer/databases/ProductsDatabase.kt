/*
 * Reads and writes products, cart entries and shop info in the shared Realm database, giving
 * callers one place for product lookups, cart changes and bulk catalogue storage. Most methods
 * take the realm from RealmHelper.sharedInstance, build a query with RealmQueryBuilder, and on any
 * exception log it through DSQApplication.LogNonFatalIssue and rethrow it, so a null or empty
 * result means no match, not a failure. getCartProducts and the four public cart-changing entry
 * points first check SuggestionDialogSingleton: while its isActive is true, they work on that
 * singleton's cart list instead of Realm. Objects are detached with copyFromRealm before being
 * handed to background writes, falling back to the original object when copying throws. Bulk
 * stores split their lists into chunks of 1000.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEqual
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isValidProduct
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.realm.executeSafeTransaction
import gr.dorvovik.box.boxCode.helpers.realm.executeTransaction
import gr.dorvovik.box.boxCode.singletons.SuggestionDialogSingleton
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.db.models.ShopInfoModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import java.util.Date
import timber.log.Timber

/**
 * Has no fields of its own; all state lives in Realm or in SuggestionDialogSingleton.
 */
object ProductsDatabase {

    /**
     * Removes every ProductModel row and leaves cart entries in place; it needs a MutableRealm, so
     * it can only run inside a write transaction.
     */
    fun deleteAll(realm: MutableRealm) {
        realm.delete(ProductModel::class)
    }

    /**
     * Transaction-scoped lookup: returns the first ProductModel whose id matches, as an object of
     * the given MutableRealm, or null when none matches.
     */
    fun getProduct(id: String, realm: MutableRealm): ProductModel? {
        return RealmQueryBuilder(realm, ProductModel::class)
            .query("id", RealmQueryOperation.EQUALS, id)
            .build()
            .findFirst()
    }

    /**
     * Same id lookup on the shared realm, for use outside a write transaction.
     */
    fun getProduct(id: String): ProductModel? {
        var product: ProductModel? = null
        val realm = RealmHelper.sharedInstance.realm

        try {
            product = RealmQueryBuilder(realm, ProductModel::class)
                .query("id", RealmQueryOperation.EQUALS, id)
                .build()
                .findFirst()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }

        return product
    }

    /**
     * Both conditions must hold, so a product stored under another supermarketGroup gives null
     * even when the id matches.
     */
    fun getByIdAndSupermarketGroup(id: String, supermarketGroup: Int): ProductModel? {
        var product: ProductModel? = null
        val realm = RealmHelper.sharedInstance.realm

        try {
            product = RealmQueryBuilder(realm, ProductModel::class)
                .query("id", RealmQueryOperation.EQUALS, id)
                .and()
                .query("supermarketGroup", RealmQueryOperation.EQUALS, supermarketGroup)
                .findFirst()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }

        return product
    }

    /**
     * Both conditions must hold, so a product stored under another collectionType gives null even
     * when the id matches.
     */
    fun getByIdAndCollectionType(id: String, collectionType: Int): ProductModel? {
        var product: ProductModel? = null
        val realm = RealmHelper.sharedInstance.realm

        try {
            product = RealmQueryBuilder(realm, ProductModel::class)
                .query("id", RealmQueryOperation.EQUALS, id)
                .and()
                .query("collectionType", RealmQueryOperation.EQUALS, collectionType)
                .findFirst()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }

        return product
    }

    /**
     * A stored product whose isAvailable is false gives null, just like a missing id.
     */
    fun getByIdAndIsAvailable(id: String): ProductModel? {
        var product: ProductModel? = null
        val realm = RealmHelper.sharedInstance.realm

        try {
            product = RealmQueryBuilder(realm, ProductModel::class)
                .query("id", RealmQueryOperation.EQUALS, id)
                .and()
                .query("isAvailable", RealmQueryOperation.EQUALS, true)
                .findFirst()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }

        return product
    }

    /**
     * Counts all ProductModel rows without any filter; the initial 0 is never returned on failure
     * because the exception is rethrown.
     */
    fun getProductsCount(): Long {
        var count: Long = 0
        val realm = RealmHelper.sharedInstance.realm

        try {
            val query = RealmQueryBuilder(realm, ProductModel::class).build().count()

            count = query.find()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }

        return count
    }

    /**
     * Returns cart lines for one product that belong to no order and no offer, meaning orderId and
     * offerId must both equal "". While the suggestion dialog is active and holds a list, that
     * list is filtered by productId only, without the orderId and offerId conditions; if its list
     * is null the Realm query runs instead.
     */
    fun getCartProducts(productId: String?): ArrayList<CartProductModel> {
        var products = arrayListOf<CartProductModel>()

        if (SuggestionDialogSingleton.sharedInstance.isActive == true) {
            SuggestionDialogSingleton.sharedInstance.suggestionDialogCartProducts?.let {
                return ArrayList(it.filter { it.productId == productId })
            }
        }

        val realm = RealmHelper.sharedInstance.realm

        try {
            products = ArrayList(
                RealmQueryBuilder(realm, CartProductModel::class)
                    .query("productId", RealmQueryOperation.EQUALS, productId)
                    .and()
                    .query("orderId", RealmQueryOperation.EQUALS, "")
                    .and()
                    .query("offerId", RealmQueryOperation.EQUALS, "")
                    .findAll()
            )
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }

        return products
    }

    /**
     * Products that Realm reports as not valid are skipped without any log or error.
     */
    fun store(product: ProductModel) {
        if (!product.isValid()) return

        val realm = RealmHelper.sharedInstance.realm

        try {
            realm.executeSafeTransaction(ProductsDatabaseStoreClosure3x1(product))
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Stores the given products plus the products nested one level inside their store offer
     * groups. Null groups and group entries without a productModel are skipped, and nested
     * products are not expanded again.
     */
    fun store(products: List<ProductModel>) {
        var productsList = products.toArrayList()

        val offerProducts: ArrayList<ProductModel> = arrayListOf()

        productsList.forEach {
            if (it.storeOfferDetails != null && it.storeOfferDetails?.groups != null) {
                it.storeOfferDetails?.groups?.let { groups ->
                    for (group in groups) {
                        if (group == null) continue
                        group.productModels?.let { lightProducts ->
                            for (lightProduct in lightProducts) {
                                lightProduct.productModel?.let { product ->
                                    offerProducts.add(product)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Offer products go after the originals, so they land in the last chunks.
        productsList.addAll(offerProducts)

        // Example: 2,500 products give chunks of 1,000, 1,000 and 500, each in its own
        // transaction; if one throws, earlier chunks stay written and later ones are not
        // attempted.
        val chunkedProductsLists = productsList.chunked(1000)

        chunkedProductsLists.forEach {
            val realm = RealmHelper.sharedInstance.realm

            try {
                realm.executeSafeTransaction(ProductsDatabaseStoreClosure5x1x1(it))
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }
        }
    }

    /**
     * Returns the query results themselves, not detached copies: displayable products of the
     * collection that are not in-store offer products, ordered by ascending productIndex.
     */
    fun loadLocalProductsFromRealmDB(
        collectionType: Int
    ): RealmResults<ProductModel> {
        val realm = RealmHelper.sharedInstance.realm

        return try {
            RealmQueryBuilder(realm, ProductModel::class)
                .query("collectionType", RealmQueryOperation.EQUALS, collectionType)
                .and()
                .query("isInStoreOfferProduct", RealmQueryOperation.EQUALS, false)
                .and()
                .query("displayable", RealmQueryOperation.EQUALS, true)
                .build()
                .sort("productIndex", Sort.ASCENDING)
                .find()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Like loadLocalProductsFromRealmDB, but filtered by supermarketGroup instead of
     * collectionType.
     */
    fun loadSMProductsFromRealmDB(
        supermarketGroup: Int
    ): RealmResults<ProductModel> {
        val realm = RealmHelper.sharedInstance.realm

        return try {
            RealmQueryBuilder(realm, ProductModel::class)
                .query("supermarketGroup", RealmQueryOperation.EQUALS, supermarketGroup)
                .and()
                .query("displayable", RealmQueryOperation.EQUALS, true)
                .and()
                .query("isInStoreOfferProduct", RealmQueryOperation.EQUALS, false)
                .build()
                .sort("productIndex", Sort.ASCENDING)
                .find()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }


    /**
     * Returns detached products of one category in a collection, using the same displayable and
     * in-store-offer filters as loadLocalProductsFromRealmDB. categoryId is placed directly into a
     * raw predicate string; a null categoryId becomes the text 'null' there and so matches only a
     * cuisine id of that text.
     */
    suspend fun loadProductsFromRealmDB(
        categoryId: String?,
        collectionType: Int
    ): ArrayList<ProductModel> {
        var result = arrayListOf<ProductModel>()
        val realm = RealmHelper.sharedInstance.realm

        try {
            // For "store_offers" the predicate widens to any product with isOffer true, whatever
            // its cuisine; the raw predicate is joined to the typed conditions with AND.
            val query =
                when (categoryId) {
                    "store_offers" -> " (cuisine._id = '$categoryId' OR isOffer = true) "
                    else -> " cuisine._id = '$categoryId' "
                }

            val products =
                RealmQueryBuilder(realm, ProductModel::class)
                    .query("collectionType", RealmQueryOperation.EQUALS, collectionType)
                    .and()
                    .query("isInStoreOfferProduct", RealmQueryOperation.EQUALS, false)
                    .and()
                    .query("displayable", RealmQueryOperation.EQUALS, true)
                    .and()
                    .rawPredicate(query)
                    .build()
                    .sort("productIndex", Sort.ASCENDING)
                    .find()

            // Detached copies; falls back to the results themselves if copying fails
            result = try {
                ArrayList(products.copyFromRealm())
            } catch (e: Exception) {
                ArrayList(products)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }

        return result
    }

    /**
     * Supermarket variant: matches the category on cuisine.parentCategoryId rather than
     * cuisine._id, and filters by supermarketGroup instead of collectionType.
     */
    fun loadProductsFromRealmDBSM (
        categoryId: String,
        supermarketGroup: Int
    ): ArrayList<ProductModel> {
        var result = arrayListOf<ProductModel>()
        val realm = RealmHelper.sharedInstance.realm

        try {
            val query =
                when (categoryId) {
                    "store_offers" -> " (cuisine.parentCategoryId = '$categoryId' OR isOffer = true) "
                    else -> " cuisine.parentCategoryId = '$categoryId' "
                }

            val products =
                RealmQueryBuilder(realm, ProductModel::class)
                    .query("supermarketGroup", RealmQueryOperation.EQUALS, supermarketGroup)
                    .and()
                    .query("displayable", RealmQueryOperation.EQUALS, true)
                    .and()
                    .query("isInStoreOfferProduct", RealmQueryOperation.EQUALS, false)
                    .and()
                    .rawPredicate(query)
                    .build()
                    .sort("productIndex", Sort.ASCENDING)
                    .find()

            // Detached copies; falls back to the results themselves if copying fails
            result = try {
                ArrayList(products.copyFromRealm())
            } catch (e: Exception) {
                ArrayList(products)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }

        return result
    }

    /**
     * Must run inside a write transaction. It looks at every cart line with the same productId,
     * whatever its order, offer or shop, and uses isEqual on a detached copy to decide whether
     * that line is the same configuration as the incoming one.
     */
    fun addProductTransaction(realm: MutableRealm, cartProductDetached: CartProductModel) {
        var productExists = false

        // Add the quantity to the first matching cart entry
        RealmQueryBuilder(realm, CartProductModel::class)
            .query("productId", RealmQueryOperation.EQUALS, cartProductDetached.productId)
            .findAll()
            .forEach {
                // forEach cannot break, so this flag makes only the first matching line change;
                // later matches are ignored.
                if (!productExists) {
                    val detachedProduct = try {
                        it.copyFromRealm()
                    } catch (e: Exception) {
                        it
                    }

                    if (detachedProduct.isEqual(cartProductDetached)) {
                        // The quantity is written to the object findLatest returns for this
                        // transaction; if it returns null, the line does not count as a match and
                        // the search goes on.
                        val latestCartProduct = realm.findLatest(it)

                        if (latestCartProduct != null) {
                            // Example: a stored quantity of 2 plus an incoming 3 gives 5; a stored
                            // 0 is replaced, so 0 plus 3 gives 3.
                            latestCartProduct.quantity =
                                if (detachedProduct.quantity == 0) cartProductDetached.quantity
                                else (detachedProduct.quantity + cartProductDetached.quantity)

                            productExists = true
                        }
                    }
                }
            }

        // No match: store it as a new cart entry
        if (!productExists) {
            // A new line with quantity 0 is stored as 1; this changes the passed object itself
            // before it is copied into Realm.
            if (cartProductDetached.quantity == 0) {
                cartProductDetached.quantity = 1
            }
            realm.copyToRealmOrUpdate(cartProductDetached)
        }
    }

    /**
     * Synchronous variant for a caller that already holds a write transaction. When the dialog is
     * active it receives the original object, not a detached copy.
     */
    fun addProductToCartSynced(realm: MutableRealm, cartProduct: CartProductModel) {
        if (!cartProduct.isValid()) return

        if (SuggestionDialogSingleton.sharedInstance.isActive == true) {
            SuggestionDialogSingleton.sharedInstance.addCartProduct(cartProduct)
            return
        }

        val cartProductDetached: CartProductModel = try {
            cartProduct.copyFromRealm()
        } catch (e: Exception) {
            cartProduct
        }

        addProductTransaction(realm, cartProductDetached)
    }

    /**
     * Asynchronous variant: the copy is detached on the calling thread and passed to
     * runOnIOThread, and this method returns without waiting for that work.
     */
    fun addProductToCart(cartProduct: CartProductModel) {
        if (!cartProduct.isValid()) return

        if (SuggestionDialogSingleton.sharedInstance.isActive == true) {
            SuggestionDialogSingleton.sharedInstance.addCartProduct(cartProduct)
            return
        }

        val cartProductDetached: CartProductModel = try {
            cartProduct.copyFromRealm()
        } catch (e: Exception) {
            cartProduct
        }

        runOnIOThread(ProductsDatabaseAddProductToCartInlinedUseRealmWithTransactionAsyncClosure(cartProductDetached))
    }

    /**
     * Must run inside a write transaction. A shop with a positive supermarketGroup clears every
     * cart line of that group; otherwise, including group 0, lines are cleared by the shop's
     * collectionType. Example: supermarketGroup 3 deletes all lines with group 3, whatever their
     * collectionType.
     */
    fun resetCartSynced(realm: MutableRealm, shop: ShopModel) {
        if (shop.supermarketGroup > 0)
            realm.delete(
                RealmQueryBuilder(realm, CartProductModel::class)
                    .query("supermarketGroup", RealmQueryOperation.EQUALS, shop.supermarketGroup)
                    .findAll()
            )
        else
            realm.delete(
                RealmQueryBuilder(realm, CartProductModel::class)
                    .query("collectionType", RealmQueryOperation.EQUALS, shop.collectionType)
                    .findAll()
            )
    }

    /**
     * Realm-invalid cart products are ignored; while the dialog is active the new quantity goes
     * only to the dialog's list.
     */
    fun updateCartProduct(cartProduct: CartProductModel, quantity: Int) {
        if (!cartProduct.isValid()) return

        if (SuggestionDialogSingleton.sharedInstance.isActive == true) {
            SuggestionDialogSingleton.sharedInstance.updateCartProduct(cartProduct, quantity)
            return
        }

        internalUpdateCartProduct(cartProduct, quantity)
    }

    /**
     * Passes both the original object and its detached copy to the background closure, with the
     * copy falling back to the original when detaching throws.
     */
    private fun internalUpdateCartProduct(cartProduct: CartProductModel, quantity: Int) {
        val cartProductDetached: CartProductModel = try {
            cartProduct.copyFromRealm()
        } catch (e: Exception) {
            cartProduct
        }

        runOnIOThread(
            ProductsDatabaseInternalUpdateCartProductInlinedUseRealmWithTransactionAsyncClosure(
                cartProduct,
                cartProductDetached,
                quantity
            )
        )
    }

    /**
     * The order is validity check, detach, id check, then dialog diversion; a product whose id is
     * null or empty is dropped silently. The campaign values default to null and both flags to
     * false, and all of them go unchanged to the background closure.
     */
    fun updateCartProductQuantity(productInput: ProductModel, quantity: Int, shouldDisableSelectionsForQuickAdd: Boolean = false, changeTotalPrice: Boolean = false, campaignName: String? = null, campaignId: String? = null) {
        if (!productInput.isValid()) return

        val input: ProductModel = try {
            productInput.copyFromRealm()
        } catch (e: Exception) {
            productInput
        }

        val inputId = input.id

        if (inputId.isNullOrEmpty()) return

        if (SuggestionDialogSingleton.sharedInstance.isActive == true) {
            SuggestionDialogSingleton.sharedInstance.updateCartProductQuantity(input, quantity)
            return
        }

        runOnIOThread(
            ProductsDatabaseUpdateCartProductQuantityInlinedUseRealmWithTransactionAsyncClosure(
                inputId,
                quantity,
                campaignId,
                campaignName,
                shouldDisableSelectionsForQuickAdd,
                input,
                changeTotalPrice
            )
        )
    }

    /**
     * Replaces a collection's catalogue in several separate writes: clear stored offers, update
     * the shop info, write the product chunks, then run a final write with the shop. Only products
     * pass through the isValidProduct filter; offerProducts are stored as given. Example: 1,500
     * valid products plus 200 offers give chunks of 1,000 and 700.
     */
    suspend fun store(products: ArrayList<ProductModel>, offerProducts: ArrayList<ProductModel>, timestamp: Long?, resetTimestamp: Long?, collectionType: Int) {
        val productsList: ArrayList<ProductModel> = products.filter { it.isValidProduct() }.toArrayList()

        val chunkedProductsLists = (productsList + offerProducts).chunked(1000)

        val realm = RealmHelper.sharedInstance.realm

        try {
            // With no shop for this collectionType the method returns before deleting or writing
            // anything.
            val shop = ShopsDatabase.getShopByCollectionType(collectionType) ?: return

            deleteStoredOffers(shop)

            updateShopInfoModel(collectionType, timestamp, resetTimestamp)

            chunkedProductsLists.forEach {
                realm.write(ProductsDatabaseStoreClosure2x1x1x1(it))
            }

            realm.write(ProductsDatabaseStoreClosure2x1x2(shop, collectionType))
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }


    /**
     * Unlike the other bulk stores, this uses the caller's realm, makes a single
     * executeTransaction call that receives every chunk, and does not log exceptions.
     */
    fun storeCategoryAddOfferPreviewProducts(products: ArrayList<ProductModel>, offerProducts: ArrayList<ProductModel>, realm: Realm) {
        val productsList: ArrayList<ProductModel> = ArrayList(products.filter { it.isValidProduct() })

        val chunkedProductsLists = (productsList + offerProducts).chunked(1000)

        realm.executeTransaction(ProductsDatabaseStoreCategoryAddOfferPreviewProductsClosure(chunkedProductsLists))
    }

    /**
     * Only the "store_offers" category clears stored offers first. The chunks are then written in
     * one blocking transaction, and deleteDisabledProducts runs afterwards in a separate one, so
     * it is skipped if the write throws.
     */
    fun storeCategoryProducts(shopModel: ShopModel, products: ArrayList<ProductModel>, offerProducts: ArrayList<ProductModel>, categoryId: String) {
        val productsList: ArrayList<ProductModel> = ArrayList(products.filter { it.isValidProduct() })

        val chunkedProductsLists = (productsList + offerProducts).chunked(1000)

        if (categoryId == "store_offers") {
            deleteStoredOffers(shopModel)
        }

        val realm = RealmHelper.sharedInstance.realm

        try {
            realm.writeBlocking(ProductsDatabaseStoreCategoryProductsLambdaInlinedUseRealmWithTransactionClosure9x1(chunkedProductsLists))
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }

        deleteDisabledProducts(shopModel)
    }

    /**
     * writeBlocking holds the calling thread until the transaction ends; errors are logged and
     * rethrown.
     */
    private fun deleteDisabledProducts(shop: ShopModel) {
        val realm = RealmHelper.sharedInstance.realm

        try {
            realm.writeBlocking(ProductsDatabaseDeleteDisabledProductsInlinedUseRealmWithTransactionClosure(shop))
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Runs its own blocking transaction, so the deletion is committed before any later write in
     * the caller begins.
     */
    private fun deleteStoredOffers(shop: ShopModel) {
        val realm = RealmHelper.sharedInstance.realm

        try {
            realm.writeBlocking(ProductsDatabaseDeleteStoredOffersInlinedUseRealmWithTransactionClosure(shop))
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Updates an existing ShopInfoModel through a detached copy, or creates one when none exists
     * for the collection. A null timestamp or resetTimestamp is stored as 0. Only a new record
     * gets lastCartUpdate set to the current time in milliseconds; an existing record keeps its
     * value.
     */
    private suspend fun updateShopInfoModel(collectionType: Int, timestamp: Long?, resetTimestamp: Long?) {
        val realm = RealmHelper.sharedInstance.realm

        try {
            val shopInfoModel = RealmQueryBuilder(realm, ShopInfoModel::class)
                .query("collectionType", RealmQueryOperation.EQUALS, collectionType)
                .build()
                .findFirst()
                ?.let { realm.copyFromRealm(it) }

            if (shopInfoModel != null) {
                shopInfoModel.timestamp = timestamp ?: 0
                shopInfoModel.resetTimestamp = resetTimestamp ?: 0

                realm.write(ProductsDatabaseUpdateShopInfoModelClosure2x1(shopInfoModel))
            } else {
                ShopInfoModel().apply {
                    this.collectionType = collectionType
                    this.lastCartUpdate = Date().time
                    this.timestamp = timestamp ?: 0
                    this.resetTimestamp = resetTimestamp ?: 0
                }.also {
                    realm.write(ProductsDatabaseUpdateShopInfoModelClosure2x2(it))
                }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Blocks the calling thread until its transaction ends; the completion log is written only on
     * success, because any failure is rethrown first.
     */
    fun deleteProductsSync(shop: ShopModel) {
        println("reseting products......${shop.name}")

        val realm = RealmHelper.sharedInstance.realm

        try {
            realm.writeBlocking(ProductsDatabaseDeleteProductsSyncInlinedUseRealmWithTransactionClosure(shop))
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
        Timber.tag("ProductsDatabase").i("products reset completed !!!")
    }

    /**
     * Checks that a cart line's chosen selections still fit the product. Example: selection A is
     * necessary and has a choice whose disableSelections contains "Sauce", and selection B, titled
     * "Sauce", is also necessary. A cart line with choice c1 under A skips B, and passes if A
     * still offers c1.
     */
    fun selectionsAreAvailable(cartProduct: CartProductModel, product: ProductModel?): Boolean {
        if (product == null) return false

        val necessarySelections: ArrayList<ProductSelectionModel> = arrayListOf()
        val disabledSelectionIds: ArrayList<String> = arrayListOf()

        // Disabled names come from every choice of each referenced selection, not only the chosen
        // ones.
        cartProduct.selections.forEach {
            val selectionId = it.selectionId
            val matchingSelection = product.selections.find { it.id == selectionId }
            if (matchingSelection != null) {
                matchingSelection.choices.forEach {
                    disabledSelectionIds.addAll(it.disableSelections)
                }
            }
        }

        product.selections.forEach {
            // Disabled entries are compared with selection titles, not ids.
            if (disabledSelectionIds.contains(it.title)) return@forEach

            if (it.isNecessary) {
                necessarySelections.add(it)
            }
        }

        for (necessarySelection in necessarySelections) {
            val selection = cartProduct.selections.find { it.selectionId == necessarySelection.id }

            // A necessary selection that is missing from the cart line, or present with no
            // choices, makes the line invalid.
            if (selection?.choices?.isEmpty() == true || selection == null) {
                return false
            }
        }

        // Cart selections with no choices are skipped here; any other must still exist in the
        // product, and each of its choice ids must still be offered.
        cartProduct.selections.forEach {
            if (it.choices.isNotEmpty()) {
                val productSelection =
                    product.selections.find { selectionModel -> selectionModel.id == it.selectionId } ?: return false

                val cartProductSelectionIsInvalid = it.choices.any { choice ->
                    val matchingChoice =
                        productSelection.choices.find { choiceModel -> choiceModel.id == choice.choiceId }
                    matchingChoice == null
                }

                if (cartProductSelectionIsInvalid) return false
            }
        }

        return true
    }
}
