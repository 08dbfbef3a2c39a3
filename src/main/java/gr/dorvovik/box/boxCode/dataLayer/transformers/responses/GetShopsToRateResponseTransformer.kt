/*
 * Builds a GetShopsToRateResponse by copying the base response fields and then mapping each
 * payload shop through ShopModelTransformer.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetShopsToRateResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopsToRateResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ShopModelTransformer
import gr.valdato.kmmsharedmodule.db.models.ShopModel

class GetShopsToRateResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiGetShopsToRateResponse): GetShopsToRateResponse {
            val getShopsToRateResponse = GetShopsToRateResponse()
            BaseResponseTransformer.populate(getShopsToRateResponse, apiResponse)

            // A null payload or shop list makes the whole chain null, so shops becomes null;
            // otherwise the mapped list is cast to ArrayList.
            getShopsToRateResponse.shops = apiResponse.payload?.shops?.map {
                ShopModelTransformer.transform(it)
            } as ArrayList<ShopModel>?
            return getShopsToRateResponse

        }
    }
}
