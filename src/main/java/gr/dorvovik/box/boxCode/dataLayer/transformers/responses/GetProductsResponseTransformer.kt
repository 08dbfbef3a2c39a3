/*
 * Builds a GetProductsResponse from the products API payload. Available offers and regular
 * products both go through ProductsTransformer. Any item whose conversion throws is logged as a
 * non-fatal event with its _id and dropped. Converted offers are appended after the regular
 * products, and products nested in offer groups go separately into offerProducts.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ProductsTransformer
import gr.dorvovik.box.boxCode.deprecatedCode.ApiGetProductsResponsePayload
import gr.valdato.kmmsharedmodule.db.models.TasteModel

object GetProductsResponseTransformer {
    fun transform(apiResponse: ApiGetProductsResponsePayload, timestamp: Long?, collectionType: Int? = null, tastes: ArrayList<TasteModel>): GetProductsResponse {
        val response = GetProductsResponse()

        // Unavailable offers map to null and are filtered out together with failed ones, so a
        // missing offers list gives an empty list. Offers are converted without collectionType or
        // tastes.
        val offers = apiResponse.offers?.map {
            try {
                if(it.isOfferAvailable()) {
                    ProductsTransformer.transform(it)
                } else {
                    null
                }
            } catch (ex: Exception) {
                DSQApplication.LogNonFatalCustomEvent("trfProduct_Offer", "${ex.localizedMessage}: ${it._id}", "", "")
                null
            }
        }?.filterNotNull() ?: listOf()

        // collect the products contained in the offer groups
        val offersProductsFinal = offers.flatMap {
            it.storeOfferDetails?.groups?.flatMap { it.productModels.map { it.productModel }} ?: listOf()
        }.filterNotNull()

        // This is null when the payload has no products list, and an empty ArrayList when the list
        // is empty.
        response.products = apiResponse.products?.map {
            try {
                ProductsTransformer.transform(it, collectionType = collectionType, tastes = tastes)
            } catch (ex: Exception) {
                DSQApplication.LogNonFatalCustomEvent("trfProduct", "${ex.localizedMessage}: ${it._id}", "", "")
                null
            }
        }?.filterNotNull()?.let { ArrayList(it) }

        response.categories = apiResponse.categories?.map { ShopCategoryModelTransformer.transformShopCategory(it, collectionType, true) }?.let { ArrayList(it) }

        // Offers are appended only when a products list exists, so with a null products list the
        // converted offers never reach response.products.
        if(offers.isNotEmpty() && response.products != null) {
            response.products?.addAll(ArrayList(offers))
        }
        if(offersProductsFinal.isNotEmpty()) {
            response.offerProducts.addAll(offersProductsFinal)

        }

        response.timestamp = timestamp

        return response
    }
}
