/*
 * Builds the category products response from its payload, using the same parsing as the preview
 * transformer: available offers and their grouped products are extracted, plain products are
 * converted with the collection type and tastes, and failures are logged and skipped. Here the
 * converted offers themselves are appended to products, while the grouped products go into
 * offerProducts, and the caller's timestamp is stored.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetCategoryProductResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetCategoryProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ProductsTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel

object GetCategoryProductsResponseTransformer {
    fun transform(
        apiResponse: ApiGetCategoryProductResponse.ApiGetCategoryProductPayload,
        timestamp: Long?,
        collectionType: Int? = null,
        tastes: ArrayList<TasteModel>
    ): GetCategoryProductsResponse {

        val response = GetCategoryProductsResponse()
        val offers = apiResponse.offers?.map {
            try {
                return@map if (it.isOfferAvailable())
                    ProductsTransformer.transform(it)
                else null
            } catch (ex: Exception) {
                //log a non fatal crash
                DSQApplication.LogNonFatalCustomEvent(
                    "trfProduct_Offer",
                    "${ex.localizedMessage}: ${it._id}",
                    "",
                    ""
                )
                return@map null
            }
        }?.filterNotNull().orEmpty()

        //Get Product Offers
        val productsOfProductOffers =
            offers.flatMap { it.storeOfferDetails?.groups.orEmpty() }.flatMap {
                it.productModels.map { productModels ->
                    productModels.productModel
                }
            }
                .filterNotNull()

        //Get Products
        response.products = ArrayList(apiResponse.products?.map {
            try {
                ProductsTransformer.transform(
                    it,
                    collectionType = collectionType,
                    tastes = tastes
                )
            } catch (ex: Exception) {
                //log a non fatal crash
                DSQApplication.LogNonFatalCustomEvent(
                    "trfProduct",
                    "${ex.localizedMessage}: ${it._id}",
                    "",
                    ""
                )
                return@map null
            }
        }?.filterNotNull().orEmpty())

        //add products with offers to products
        response.products?.addAll(ArrayList(offers))

        //add offer products
        if (productsOfProductOffers.any())
            response.offerProducts?.addAll(productsOfProductOffers)

        // A null timestamp is stored as 0.
        response.timestamp = timestamp ?: 0L

        return response
    }
}
