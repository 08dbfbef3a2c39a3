/*
 * Converts the API items data into a GetItemsResponse. Each of its five optional lists (brands,
 * chains, tastes, cuisines and drinks) goes through its own model transformer, and the result is
 * stored as an ArrayList. There is no BaseResponseTransformer call, so only these lists are
 * filled.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetItemsResponseData
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetItemsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.DrinkModelTransformer

object GetItemsResponseTransformer {
    fun transform(apiResponse: ApiGetItemsResponseData): GetItemsResponse {
        return GetItemsResponse().apply {
            // A null list skips the let block, so the field keeps the GetItemsResponse default,
            // while an empty list gives an empty ArrayList.
            apiResponse.brands?.map { BrandModelTransformer.transform(it) }?.let {
                this.brands = ArrayList(it)
            }
            apiResponse.chains?.map { ChainModelTransformer.transform(it) }?.let {
                this.chains = ArrayList(it)
            }
            apiResponse.tastes?.map { TasteModelTransformer.transform(it) }?.let {
                this.tastes = ArrayList(it)
            }
            apiResponse.cuisines?.map { CuisineModelTransformer.transform(it) }?.let {
                this.cuisines = ArrayList(it)
            }
            apiResponse.drinks?.map { DrinkModelTransformer.transform(it) }?.let {
                this.drinks = ArrayList(it)
            }
        }
    }
}
