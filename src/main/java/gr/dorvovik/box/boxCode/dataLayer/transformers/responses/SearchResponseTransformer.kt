/*
 * Builds shop search results from the API payload. The outer transform copies the showOnlyShops
 * flag and runs each shop entry through the inner transform. The inner transform fills a
 * SearchResultModel with the id, collection type and scores, plus the shop's products and offers,
 * both mapped by ProductsTransformer. The tastes list is passed down only to product mapping.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSearchResultModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.SearchResultModel
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopsSearchResponsePayload
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopsSearchResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ProductsTransformer
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.valdato.kmmsharedmodule.db.models.TasteModel

class SearchResponseTransformer {
    
    companion object {
        
        fun transform(apiResponse: ApiShopsSearchResponsePayload,
            tastes: ArrayList<TasteModel>
        ) : ShopsSearchResponse {
            val response = ShopsSearchResponse()
            
            response.showOnlyShops = apiResponse.showOnlyShops ?: false
            apiResponse.shops?.forEach { result->
                val searchResult = SearchResponseTransformer.transform(result, tastes)
                // results is used as ShopsSearchResponse creates it; when it is null, the add is
                // skipped.
                response.results?.add(searchResult)
            }
            
            return response
            
        }
        
        fun transform(
            apiModel: ApiSearchResultModel,
            tastes: ArrayList<TasteModel>): SearchResultModel  {
            val model = SearchResultModel()
            
            model.shopId = getOrEmpty(apiModel.shopId)
            model.collectionType = apiModel.collectionType ?: 0
            model.showOnShopsResult = apiModel.showOnShopsResult ?: false
            // The API's max scores for offers and products and its shop score become the three
            // weights, each 0 when missing.
            model.offersWeight = apiModel.offerMaxScore ?: 0f
            model.productsWeight = apiModel.productMaxScore ?: 0f
            model.shopsWeight = apiModel.shopScore ?: 0f
            
            apiModel.products?.let { products->
                products.forEach { product->
                    model.products?.add(ProductsTransformer.transform(product, tastes = tastes))
                }
            }
            
            // Offers are mapped without tastes, unlike the products above.
            apiModel.offers?.forEach { offer->
                model.offers?.add(ProductsTransformer.transform(offer))
            }
            
            return model
        }
        
    }
    
    
    
}
