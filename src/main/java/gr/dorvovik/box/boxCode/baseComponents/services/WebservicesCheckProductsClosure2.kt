/*
 * Captures the arguments of a cart product check. When invoked, it returns the food REST client's
 * checkCartProducts Call built from them.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.requestModels.CheckProductsRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCheckProductsResponse
import retrofit2.Call

internal class WebservicesCheckProductsClosure2(
    private val supermarketGroup: Int,
    private val collectionType: Int,
    private val hideOffers: Boolean,
    private val request: CheckProductsRequest
) : suspend () -> Call<BaseApiRemoteResponse<ApiCheckProductsResponse, EmptyExtraInfo>> {

    /**
     * Values are mapped before the call, and hideOffers is negated. For example, group 3,
     * collection type 1 and hideOffers true become checkCartProducts(1, 3, false, request), while
     * group 0 becomes checkCartProducts(1, null, false, request).
     */
    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiCheckProductsResponse, EmptyExtraInfo>> {
        // A group of 0 is sent as no group at all
        return RestClient.getRestFoodClient().checkCartProducts(collectionType, if (supermarketGroup != 0) supermarketGroup else null, !hideOffers, request)
    }
}
