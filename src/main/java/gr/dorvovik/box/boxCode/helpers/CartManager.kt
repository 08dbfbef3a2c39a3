/*
 * Revalidates a shop's cart lines against the server and rebuilds them from the reply.
 * sanitizeCartProducts or addPreviousOrdersProductsToCart first fills previousCartProducts with
 * detached copies and gives the copies and the outgoing lines matching pseudo ids by position.
 * checkProducts then builds a CheckProductsRequest and passes it to a closure class.
 * handleCheckProductsResponse adds the lines at once, alerts and then adds them, or alerts and
 * then empties the cart, and it keeps the modified-products message for
 * showAlertForModifiedProductsIfNeeded. The createCartProductFor methods use the pseudo ids to
 * carry quantity and comments from previousCartProducts onto the fetched products and offers.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.requestModels.CheckProductsRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CheckProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ProductModelTransformer
import gr.dorvovik.box.boxCode.deprecatedCode.ApiCreateOrderRequest
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.copyFromRealm

import java.lang.ref.WeakReference

/**
 * The activity is held only weakly, so a pending check does not keep a finished screen alive;
 * callCheckProductsService does nothing once it has been collected.
 */
class CartManager(internal var activity: WeakReference<BaseActivity>, internal var shop: ShopModel, internal var shopOrderHelper: ShopOrderHelper) {
    /**
     * Set from the last check response and read by showAlertForModifiedProductsIfNeeded; a null or
     * empty value means there is nothing to show.
     */
    private var modifiedProductsMessage: String? = ""
    /**
     * Snapshot of the lines being checked, each tagged with a pseudo id, from which quantity and
     * comments are restored after the response arrives.
     */
    internal var previousCartProducts: ArrayList<CartProductModel> = arrayListOf()

    //DON'T MODIFY
    internal fun callCheckProductsService(createOrderRequest: CheckProductsRequest, order: ApiOrderResponse?) {
        val activity = activity.get() ?: return
        runOnIOThread(CartManagerCallCheckProductsServiceClosure(createOrderRequest, this, order, activity))
    }

    //DON'T MODIFY
    internal fun checkProducts(products: ArrayList<CartProductModel>?, order: ApiOrderResponse?) {
        // A null or empty list sends no request, so no response handling or alert follows.
        if (products.isNullOrEmpty()) {
            return
        }

        runOnIOThread {
            // The user's eligible grouping names are read when the request is built, not when
            // checkProducts is called.
            val createOrderRequest = createCheckProductsRequest(products, UserSingleton.sharedInstance.eligibleGroupingNames)
            runOnUIThread(CartManagerCheckProductsClosure1x1(this@CartManager, createOrderRequest, order))
        }
    }

    private fun createCheckProductsRequest(cartProducts: ArrayList<CartProductModel>, eligibleGroupingNames: List<String>): CheckProductsRequest {
        val apiProducts = ApiCreateOrderRequest.getApiProductsForCheckCart(cartProducts, false)
        val apiOffers = ApiCreateOrderRequest.getApiOffersForCheckCart(cartProducts)

        // A null offer list from the helper becomes an empty list in the request.
        return CheckProductsRequest(apiProducts, ArrayList(apiOffers.orEmpty()), eligibleGroupingNames)
    }

    private fun addProductsToCart(response: CheckProductsResponse, order: ApiOrderResponse?, productCommentsAllowed: Boolean) {
        runOnIOThread(CartManagerAddProductsToCartClosure(response, this, order, productCommentsAllowed))
    }

    internal fun createCartProductForProducts(
        response: CheckProductsResponse,
        order: ApiOrderResponse?,
        pseudoIds: HashMap<String, ProductModel?>,
    ): ArrayList<CartProductModel> {
        val fetchedProductsWithQuantity = arrayListOf<CartProductModel>()


        for (fetchedProduct in response.apiProducts) {
            // Each fetched product scans the whole map for entries with the same pseudo product
            // id, so the work grows with fetched products times remaining entries.
            val productsPair: Map<String, ProductModel?> = pseudoIds.filter { (_, value) -> value?.pseudoProductId == fetchedProduct.pseudoProductId }

            val pseudoId = productsPair.keys.firstOrNull()
            // Removing the matched key means the next fetched product with the same pseudo product
            // id takes a different cart line. Which of several matching keys is taken follows
            // HashMap iteration order.
            pseudoId?.let { pseudoIds.remove(it) }

            val transformedFetchedProduct = ProductModelTransformer.transform(fetchedProduct, order)

            // createPseudoIds gives every previous line a pseudo id, so a fetched product with no
            // match (null key) finds no line and keeps only what the transformer set.
            val cartProduct = previousCartProducts.firstOrNull { it.pseudoId == pseudoId }
            if (cartProduct != null) {
                transformedFetchedProduct.quantity = cartProduct.quantity;

                // This method checks the shop's own flag, while createCartProductForOffers uses
                // the productCommentsAllowed argument.
                if (shop.isProductCommentsAllowed) {
                    transformedFetchedProduct.comments = cartProduct.comments
                }
            }

            fetchedProductsWithQuantity.add(transformedFetchedProduct)
        }

        return fetchedProductsWithQuantity
    }

    internal fun createCartProductForOffers(response: CheckProductsResponse, pseudoIds: HashMap<String, ProductModel?>, productCommentsAllowed: Boolean): ArrayList<CartProductModel> {
        val fetchedOffers = arrayListOf<CartProductModel>()

        for (fetchedOffer in response.apiOffers) {
            val offersPair: Map<String, ProductModel?> = pseudoIds.filter { (_, value) -> value?.pseudoOfferId == fetchedOffer.pseudoOfferId }

            val pseudoId = offersPair.keys.firstOrNull()
            pseudoId?.let { pseudoIds.remove(it) }

            // Unlike products, an offer is kept only if it matches a previous cart line, has an
            // entry in response.offers with the same id, and updateOldCartProduct returns a
            // non-null line.
            val cartProduct = previousCartProducts.firstOrNull { it.pseudoId == pseudoId }

            if (cartProduct != null) {
                val fetchedOfferWithQuantity = response.offers.find { it.id == fetchedOffer._id }
                fetchedOfferWithQuantity?.let { innerFetchedOfferWithQuantity ->
                    val transformedCartProduct = CartProductHelper.updateOldCartProduct(innerFetchedOfferWithQuantity, cartProduct, productCommentsAllowed)
                    transformedCartProduct?.let { fetchedOffers.add(it) }
                }
            }
        }

        return fetchedOffers
    }

    internal fun createPseudoIds(cartProducts: ArrayList<CartProductModel>): ArrayList<CartProductModel> {
        var index = 0

        previousCartProducts.forEach {

            // An empty or null productId makes the line count as an offer. For example, productId
            // p1 at index 0 gives p1_0, and an offer o7 with no productId at index 1 gives o7_1.
            val id = if (it.productId.isNullOrEmpty()) it.offerId else it.productId
            val pseudoId = "${id}_$index"
            it.pseudoId = pseudoId

            // Tags are paired by position, so both lists must be in the same order. Lines in
            // cartProducts beyond the length of previousCartProducts get no tag.
            if (index in cartProducts.indices) {
                cartProducts[index]?.pseudoId = "${id}_$index" // Assign pseudo cartId according to product or offer id

            }

            index++
        }

        return cartProducts
    }

    //DON'T MODIFY
    internal fun handleCheckProductsResponse(response: CheckProductsResponse, order: ApiOrderResponse?, productCommentsAllowed: Boolean) {

        // Stored before branching, so the modified message survives whichever path the response
        // takes.
        modifiedProductsMessage = response.modifiedProductsMessage
        // An empty not-available message means nothing was rejected, so the lines are added
        // without an alert.
        if (response.notAvailableProductsMessage.isEmpty()) {
            addProductsToCart(response, order, productCommentsAllowed)
            return
        }

        // If no products and no offers come back, everything was rejected and the cart is cleared
        // once the user confirms.
        if (response.products.isNullOrEmpty() && response.offers.isNullOrEmpty()) {
            showAlertForAllProducts(response)
        } else {
            showAlertForSomeProducts(response, order, productCommentsAllowed)
        }
    }

    internal fun removeAllCartProduct(realm: MutableRealm? = null) {
        // A caller already inside a write transaction passes its realm, so the reset joins that
        // transaction instead of opening a blocking write.
        if (realm != null) {
            ProductsDatabase.resetCartSynced(realm, shop)
            return
        }

        val realmHelper = RealmHelper.sharedInstance
        val realmApp = realmHelper.realm;

        try {
            realmApp.writeBlocking {
                ProductsDatabase.resetCartSynced(this, shop)
            }
        } catch (e: Exception) {
            // The failure is logged and then rethrown, so the caller still sees the exception.
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    private fun showAlertForAllProducts(response: CheckProductsResponse) {
        // The alert goes to the current top activity, not the weakly held one. With no top
        // activity, no alert is shown and the cart is left as it is.
        val baseActivity = DSQApplication.getTopActivity()
        baseActivity?.displayAlert(
            title = "",
            message = response.notAvailableProductsMessage,
            onOK = {
                removeAllCartProduct()
            }
        )
    }

    /**
     * The available lines are added only after OK is tapped, not when the alert appears.
     */
    private fun showAlertForSomeProducts(response: CheckProductsResponse, order: ApiOrderResponse?, productCommentsAllowed: Boolean) {
        val baseActivity = DSQApplication.getTopActivity()
        baseActivity?.displayAlert(
            title = "",
            message = response.notAvailableProductsMessage,
            onOK = {
                addProductsToCart(response, order, productCommentsAllowed)
            }
        )
    }

    fun addPreviousOrdersProductsToCart(order: ApiOrderResponse, ) {
        runOnIOThread {
            val newOrderCartProducts = arrayListOf<CartProductModel>()
            order.products.orEmpty().forEach {
                val cartProduct = ProductModelTransformer.transform(it, order)
                newOrderCartProducts.add(cartProduct)
            }
            order.offers.orEmpty().forEach {
                // An offer whose transform gives null is skipped, while every product line is
                // kept.
                ProductModelTransformer.transform(it, order)?.let { cartProduct ->
                    newOrderCartProducts.add(cartProduct)
                }
            }
            // The copies are taken before createPseudoIds runs, so the copies and
            // newOrderCartProducts get the same position-based ids.
            previousCartProducts = newOrderCartProducts.getRealmObject()
            val changedCartProducts = createPseudoIds(newOrderCartProducts)
            checkProducts(changedCartProducts, order)
        }
    }

    fun sanitizeCartProducts(cartProducts: ArrayList<CartProductModel>) {
        // An empty cart returns here and leaves previousCartProducts from the last check
        // unchanged.
        if (cartProducts.isEmpty()) return
        previousCartProducts = cartProducts.getRealmObject()
        checkProducts(createPseudoIds(cartProducts), null)
    }

    fun showAlertForModifiedProductsIfNeeded() {
        if (modifiedProductsMessage.isNullOrEmpty()) return

        val baseActivity = DSQApplication.getTopActivity()
        baseActivity?.displayAlert(
            title = "",
            message = modifiedProductsMessage,
            onOK = CartManagerShowAlertForModifiedProductsIfNeededClosure
        )
        // The message is cleared as soon as the alert is requested, so a second call shows nothing
        // until a new check response sets it again.
        modifiedProductsMessage = ""
    }
}

/**
 * Plain copies of the cart lines, so the pseudo ids written on them need no realm write; a line
 * that is not held by a realm is kept as it is.
 */
internal fun ArrayList<CartProductModel>.getRealmObject(): ArrayList<CartProductModel> =
    mapTo(arrayListOf()) { cartProduct ->
        try {
            cartProduct.copyFromRealm()
        } catch (e: Exception) {
            cartProduct
        }
    }
