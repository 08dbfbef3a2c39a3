/*
 * Builds the Retrofit Call for one category's products. It keeps the request arguments so that a
 * parameterless suspend invocation can create the Call later.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetCategoryProductResponse
import retrofit2.Call

internal class WebservicesGetCategoryProductsClosure2(
    private val timestamp: Long?,
    private val collectionType: Int,
    private val categoryId: String,
    private val supermarketGroup: Int?
) : suspend () -> Call<BaseApiRemoteResponse<ApiGetCategoryProductResponse.ApiGetCategoryProductPayload, ApiExtraInfoResponse>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiGetCategoryProductResponse.ApiGetCategoryProductPayload, ApiExtraInfoResponse>> {
        // The timestamp is sent as text only when it is positive. For example, 1234 becomes
        // "1234", while null, 0 or any negative value leaves this as null.
        var finalTimestamp: String? = null
        if ((timestamp != null) && (timestamp > 0)) {
            finalTimestamp = timestamp.toString()
        }
        return RestClient.restFoodClient.getCategoryProducts( collectionType, categoryId, finalTimestamp, supermarketGroup)
    }
}
