/*
 * Fetches offers, products and category data for a shop from the web service, writes each
 * successful result into the local databases, and only then hands it to the caller. The callback
 * methods getOffer and getProduct show a loader, hide it on every outcome, and report through a
 * four-argument lambda carrying the product, a RepositoryResult, a transport error and a server
 * error. The suspend methods persist only a NetworkResult.Success and return whatever result the
 * service gave. Every request except getOffer also sends all entries from TastesDatabase.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.CategoriesDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopCategoryInfoDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.TastesDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.ShopInfoModelExt.getTimestamp
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.ShopInfoModelExt.updateFrequentPlates
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetCategoriesAndOfferPreviewResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetCategoryProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetOfferResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetProductResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetProductsResponse
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

import io.realm.kotlin.Realm

/**
 * Holds no state of its own, so each call depends only on its arguments and the databases it
 * reads.
 */
object ProductRepository {

    /**
     * Get offer from the API and store it locally on success
     *
     * @param shop must not be null
     */
    fun getOffer(
        offerId: String,
        shop: ShopModel,
        results: (ProductModel?, result: Repository.RepositoryResult, errorModel: ErrorWrapperModel?, serverError: ErrorWrapperModel?) -> Unit,
        fragment: BaseFragment? = null,
        activity: BaseActivity? = null
    ) {
        // The loader is started before the request, and both callback paths hide it before
        // invoking results, so the lambda always runs after the loader is dismissed.
        Repository.startLoader(fragment, activity)
        Webservices.getOffer(offerId, shop.collectionType, shop.supermarketGroup, object : BaseCallback<GetOfferResponse, Throwable>() {
            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                Repository.hideLoader(fragment, activity)
                // A transport failure reports no product, the Error result and the wrapped
                // throwable as errorModel, with serverError left null.
                results.invoke(null, Repository.RepositoryResult.Error, ErrorWrapperModel(error), null)
            }

            override fun onResponse(response: GetOfferResponse?) {
                super.onResponse(response)
                Repository.hideLoader(fragment, activity)
                // Both the isSuccessful flag and a non-null offer are required, so a successful
                // response without an offer takes the ServerError branch.
                if (response?.isSuccessful == true && response.offer != null) {
                    // The offer is stored before results runs, so a caller reading
                    // ProductsDatabase inside the lambda already sees it.
                    ProductsDatabase.store(response.offer!!)
                    results.invoke(response.offer, Repository.RepositoryResult.Remote, null, null)
                } else {
                    // Whatever offer the response carried is still passed on. The server error is
                    // built from response?.error, which is null when the response itself is null.
                    results.invoke(
                        response?.offer,
                        Repository.RepositoryResult.ServerError,
                        null,
                        ErrorWrapperModel(response?.error)
                    )
                }
            }
        })
    }

    fun getProduct(
        productId: String,
        shop: ShopModel,
        results: (ProductModel?, result: Repository.RepositoryResult, errorModel: ErrorWrapperModel?, serverError: ErrorWrapperModel?) -> Unit,
        fragment: BaseFragment? = null,
        activity: BaseActivity? = null
    ) {
        Repository.startLoader(fragment, activity)
        // Follows the same loader, store-then-report and error flow as getOffer, but also sends
        // the tastes list as the last argument.
        Webservices.getProduct(
            productId,
            shop.collectionType,
            shop.supermarketGroup,
            object : BaseCallback<GetProductResponse, Throwable>() {
                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    Repository.hideLoader(fragment, activity)
                    results.invoke(null, Repository.RepositoryResult.Error, ErrorWrapperModel(error), null)
                }

                override fun onResponse(response: GetProductResponse?) {
                    super.onResponse(response)
                    Repository.hideLoader(fragment, activity)

                    // The same two conditions as in getOffer decide between Remote and
                    // ServerError.
                    if (response?.isSuccessful == true && response.product != null) {
                        ProductsDatabase.store(response.product!!)

                        results.invoke(response.product, Repository.RepositoryResult.Remote, null, null)
                    } else {
                        results.invoke(
                            response?.product,
                            Repository.RepositoryResult.ServerError,
                            null,
                            ErrorWrapperModel(response?.error)
                        )
                    }
                }
            },
            TastesDatabase.getAll()
        )
    }

    /**
     * Get the shop's categories and offer preview and store them on success
     *
     * @param shop must not be null
     */
    suspend fun getCategoriesAndOfferPreview(
        shop: ShopModel
    ): NetworkResult<GetCategoriesAndOfferPreviewResponse> {
        // A supermarketGroup of zero or below is sent as null. For example, 0 becomes null and 5
        // stays 5.
        val response = Webservices.getCategoriesAndOfferPreview(
            shop.collectionType,
            shop.id,
            if (shop.supermarketGroup > 0) shop.supermarketGroup else null,
            shop.company,
            TastesDatabase.getAll()
        )
        // Only Success is persisted. Any other result is returned to the caller untouched.
        if (response is NetworkResult.Success) {
            // A single shared Realm instance is passed to both store calls.
            val realm: Realm = RealmHelper.sharedInstance.realm
            try {
                CategoriesDatabase.store(
                    shop,
                    response.data.categories,
                    response.data.products.isNotEmpty() || response.data.products.isNotEmpty(),
                    realm
                )
                ProductsDatabase.storeCategoryAddOfferPreviewProducts(
                    response.data.products,
                    response.data.offerProducts,
                    realm
                )
            } catch (e : Exception){
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }
        }
        return response
    }

    suspend fun getRemoteCategoryProducts(
        shop: ShopModel,
        categoryId: String
    ): NetworkResult<GetCategoryProductsResponse> {
        // The category id "store_offers" is sent to the service as "offers", but the timestamp
        // lookup and update below still use the original categoryId.
        val response = Webservices.getCategoryProducts(
            shop.collectionType,
            if (categoryId == "store_offers") "offers" else categoryId,
            ShopCategoryInfoDatabase.getTimestamp(
                ShopModelHelper.getIdentificationForCategoryInfo(shop),
                categoryId
            ),
            if (shop.isSuperMarket && shop.supermarketGroup != 0) shop.supermarketGroup else null,
            TastesDatabase.getAll()
        )
        if (response is NetworkResult.Success) {

            // The timestamp is saved before the products, keyed by the shop identification and the
            // category. The next call for that pair sends this value back.
            ShopCategoryInfoDatabase.updateTimestamp(
                ShopModelHelper.getIdentificationForCategoryInfo(shop),
                categoryId,
                response.data.timestamp
            )

            // Products and offer products are stored under the original categoryId for this shop.
            ProductsDatabase.storeCategoryProducts(
                shop,
                response.data.products,
                response.data.offerProducts,
                categoryId
            )
        }
        return response
    }

    /**
     * Get products from the API and store the returned categories and products on success
     *
     * @param shop must not be null
     */
    suspend fun getRemoteProducts(shop: ShopModel): NetworkResult<GetProductsResponse> {
        // The request timestamp is looked up by collectionType alone, not by shop id.
        val response = Webservices.getProductsSuspend(
            shop.collectionType,
            getTimestamp(shop.collectionType),
            TastesDatabase.getAll()
        )
        if (response is NetworkResult.Success) {
            // Categories are optional in the response and are skipped when null.
            response.data.categories?.let { list ->
                CategoriesDatabase.store(list, shop.collectionType)
            }
            // updateFrequentPlates runs on every Success, even when both lists are null, and it
            // runs before the products are stored.
            updateFrequentPlates(shop.collectionType)
            response.data.products?.let {
                // Products are stored together with the response timestamp and the shop's
                // resetTimeStamp, all under the shop's collectionType.
                ProductsDatabase.store(
                    it,
                    response.data.offerProducts,
                    response.data.timestamp,
                    shop.resetTimeStamp,
                    shop.collectionType
                )
            }
        }
        return response
    }
}
