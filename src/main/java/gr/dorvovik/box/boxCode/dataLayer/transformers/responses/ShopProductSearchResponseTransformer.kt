/*
 * Fills a fresh ShopProductSearchResponse by converting each API product and offer with
 * ProductsTransformer, and only products receive the tastes list. A null products or offers list
 * is skipped, which leaves the response's own list untouched.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopProductSearchResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopProductSearchResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ProductsTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel

object ShopProductSearchResponseTransformer {
    fun transform(apiResponse: ApiShopProductSearchResponse, tastes: ArrayList<TasteModel>): ShopProductSearchResponse {
        val response = ShopProductSearchResponse()
        apiResponse.products?.forEach { product ->
            response.products.add(ProductsTransformer.transform(product, tastes = tastes))
        }
        apiResponse.offers?.forEach { offer ->
            response.offers.add(ProductsTransformer.transform(offer))
        }
        return response
    }
}
