/*
 * Builds the category and offer preview response from the products payload in stages: available
 * offers are converted, the products nested in their groups are collected, plain products and
 * categories are converted, then the nested offer products are merged in. A product or offer whose
 * conversion throws is logged as a non-fatal event with its id and skipped, so one bad item does
 * not fail the response.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetProductsCategoryPayload
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetCategoriesAndOfferPreviewResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ProductsTransformer
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.db.models.TasteModel

object GetCategoriesAndOfferPreviewResponseTransformer {
    fun transform(
        apiResponse: ApiGetProductsCategoryPayload,
        collectionType: Int? = null,
        tastes: ArrayList<TasteModel>
    ): GetCategoriesAndOfferPreviewResponse {

        val response = GetCategoriesAndOfferPreviewResponse()

        val offers = apiResponse.offers?.map {
            try {
                // Offers that report themselves unavailable become null here and are removed by
                // filterNotNull; a null offers list ends as an empty list through orEmpty.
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
        apiResponse.products?.map {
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
        }?.filterNotNull()?.let { response.products = ArrayList(it) }

        apiResponse.categories?.map {
            ShopCategoryModelTransformer.transformShopCategory(
                it,
                collectionType,
                true
            )
        }?.toArrayList()?.let { response.categories = it }

        //add product offers to products
        response.products.addAll(productsOfProductOffers)

        //Add Offers to OfferProducts
        if (productsOfProductOffers.any()) {
            response.offerProducts.addAll(offers)
        }

        return response
    }
}
