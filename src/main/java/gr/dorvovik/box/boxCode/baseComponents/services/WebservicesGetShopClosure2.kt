/*
 * Holds the request for one shop's details until invoked. The stored vanity URL, address
 * coordinates, domain ids and origin become the arguments of the food client's getShop. The
 * Retrofit Call is returned without being executed.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopModelResponse
import gr.dorvovik.box.boxCode.dataLayer.toQueryList
import gr.valdato.kmmsharedmodule.api.apiServices.KmmShopService
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.utils.getIf
import retrofit2.Call

internal class WebservicesGetShopClosure2(private val vanityUrl: String?,
                                          private val userAddress: UserAddressModel,
                                          private val domainIds: List<String>?,
                                          private val origin: KmmShopService.Origin?)
    : suspend () -> Call<BaseApiRemoteResponse<ApiShopModelResponse, EmptyExtraInfo>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiShopModelResponse, EmptyExtraInfo>> {

        val clientFood = RestClient.getRestFoodClient()

        return clientFood.getShop(
                vanityUrl,
                userAddress.latitude.getIf { (it ?: 0.0) > 0.0 },
                userAddress.longitude.getIf { (it ?: 0.0) > 0.0 },
                domainIds?.toQueryList(),
                origin?.actual
        )

    }
}
