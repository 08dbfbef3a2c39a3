/*
 * Builds the domain response for a product check by converting the API offers and products to
 * models while keeping the raw API lists alongside them. Each item is converted on its own inside
 * a try block. If one item throws, it is logged as a non-fatal event with its id and dropped, so
 * it does not fail the whole response. Offers also drop items that report they are unavailable.
 * Missing messages become empty strings and missing lists become empty lists.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCheckProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CheckProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ProductsTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel

class CheckProductsResponseTransformer {

    companion object {
        /**
         *
         * Transforms a check-products response from the API into a domain model.
         *
         * @param apiResponse The response from the API.
         * @param collectionType The collection type of products.
         * @param tastes List of available tastes.
         *
         * @return The domain response.
         *
         */
        fun transform(
            apiResponse: ApiCheckProductsResponse,
            collectionType: Int,
            tastes: ArrayList<TasteModel>
        ): CheckProductsResponse {

            val checkProductsResponse = CheckProductsResponse()
            checkProductsResponse.notAvailableProductsMessage =
                apiResponse.notAvailableProductsMessage ?: ""
            checkProductsResponse.modifiedProductsMessage =
                apiResponse.modifiedProductsMessage ?: ""

            val offers = apiResponse.offers?.map { apiProduct ->
                try {
                    // Unavailable offers map to null and are removed by filterNotNull, in the same
                    // way as offers that fail conversion.
                    if (apiProduct.isOfferAvailable()) {
                        ProductsTransformer.transform(apiProduct)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    // Offer failures use a different event name from product failures, so the two
                    // can be told apart in the logs.
                    DSQApplication.LogNonFatalCustomEvent(
                        "trfProduct_Offer",
                        "${e.localizedMessage}: ${apiProduct._id}",
                        "",
                        ""
                    )
                    null
                }
            }?.filterNotNull()
            // Unlike offers, products are converted with the caller's collection type and tastes.
            // A missing product list becomes empty before filtering.
            val products = (apiResponse.products?.map { apiProduct ->
                try {
                    ProductsTransformer.transform(
                        apiProduct,
                        collectionType = collectionType,
                        tastes = tastes
                    )
                } catch (e: Exception) {
                    DSQApplication.LogNonFatalCustomEvent(
                        "trfProduct",
                        "${e.localizedMessage}: ${apiProduct._id}",
                        "",
                        ""
                    )
                    null
                }
            } ?: emptyList()).filterNotNull()

            // For example, five API products of which one throws leave four models in products,
            // while apiProducts still holds all five.
            checkProductsResponse.products = ArrayList(products)
            checkProductsResponse.offers = ArrayList(offers ?: emptyList())
            // The raw lists are stored unfiltered, including unavailable offers and items that
            // failed conversion.
            checkProductsResponse.apiProducts = apiResponse.products ?: arrayListOf()
            checkProductsResponse.apiOffers = apiResponse.offers ?: arrayListOf()

            return checkProductsResponse
        }
    }
}
