/*
 * Wraps the transformer as a suspend function value, so a caller can map a remote response to a
 * CheckProductsResponse while giving the collection type and tastes once, at construction.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCheckProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CheckProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.CheckProductsResponseTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel

class WebservicesCheckProductsClosure3(val collectionType : Int,val tastes : ArrayList<TasteModel>) :
    suspend (RemoteResponse<ApiCheckProductsResponse, EmptyExtraInfo>) -> CheckProductsResponse {
    override suspend fun invoke(response: RemoteResponse<ApiCheckProductsResponse, EmptyExtraInfo>): CheckProductsResponse {
        // The payload is cast without a check, so a payload of any other type fails here with a
        // ClassCastException.
        return CheckProductsResponseTransformer.transform(response.payload as ApiCheckProductsResponse,collectionType,tastes)
    }
}
