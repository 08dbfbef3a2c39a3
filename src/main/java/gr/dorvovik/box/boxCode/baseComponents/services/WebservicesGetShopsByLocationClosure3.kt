/*
 * Maps a shops-by-location response to GetShopsResponse. It first rejects any payload whose
 * location has no usable name, then delegates to GetShopsResponseTransformer.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetShopsResponseTransformer

internal class WebservicesGetShopsByLocationClosure3 :
    suspend (RemoteResponse<ApiShopsResponse, EmptyExtraInfo>) -> GetShopsResponse {
    override suspend fun invoke(response: RemoteResponse<ApiShopsResponse, EmptyExtraInfo>): GetShopsResponse {

        val transformed: GetShopsResponse

        // a location without a name is not valid
        if (response.payload.location?.name.isNullOrEmpty()){
            // A null location, a null name and "" all give isNullOrEmpty true and end here. For
            // example, location = null makes the name lookup null, so an exception is thrown
            // instead of a value being returned.
            throw Exception("Not valid location")
        }
        else {
            // This is reached only when the name has at least one character.
            transformed = GetShopsResponseTransformer.transform(response.payload)
        }


        return transformed
    }
}
