/*
 * Captures the arguments of a categories-and-offer-preview request so that a parameterless suspend
 * invocation can build the request later. Invoking it only creates the Retrofit Call from the
 * shared food client. Sending the Call and reading its reply are left to the caller.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetProductsCategoryPayload
import retrofit2.Call

internal class WebservicesGetCategoriesAndOfferPreviewClosure2(
    private val collectionType: Int,
    private val shopId: String?,
    private val supermarketGroup: Int?,
    private val company: String?
) : suspend () -> Call<BaseApiRemoteResponse<ApiGetProductsCategoryPayload, EmptyExtraInfo>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiGetProductsCategoryPayload, EmptyExtraInfo>> {
        return RestClient.restFoodClient.getCategoriesAndOfferPreview(collectionType, shopId, supermarketGroup, company)
    }
}
