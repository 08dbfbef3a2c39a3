/*
 * Suspend function object that builds the food search request for a saved user address. It sends
 * the address coordinates as strings together with an optional postal code list. The list is
 * chosen from the address's postal code list, or else from its single postal code.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopsResponse
import gr.dorvovik.box.boxCode.dataLayer.toQueryList
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

import retrofit2.Call

import timber.log.Timber

internal class WebservicesGetShopsForAddressClosure2(
    private val address: UserAddressModel
) : suspend () -> Call<BaseApiRemoteResponse<ApiShopsResponse, EmptyExtraInfo>> {
    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiShopsResponse, EmptyExtraInfo>> {

        // The whole address is logged at error level each time a search is built.
        Timber.e("getShopsForAddress: %s", address.toString())
        val latitude = address.latitude.toString()
        val longitude = address.longitude.toString()

        // prefer the postal code list, fall back to the single postal code
        val postalCodesList = if (address.postalCodes.isNullOrEmpty()) {
            // This branch is reached only when postalCodes is null or empty.
            if (isNotNullOrEmpty(address.postalCode)) {
                // A single postal code becomes a one-item list. For example, postalCodes empty and
                // postalCode "X" gives listOf("X").
                listOf(address.postalCode ?: "")
            } else {

                // When neither field has a value, the list is null. The safe call below then
                // passes postalCodes = null instead of an empty query list.
                null
            }
        } else {
            // A non-empty list is used as is, and the single postalCode field is ignored even if
            // it is set.
            address.postalCodes
        }
        val restClient = RestClient.getRestFoodClient()

        return restClient.foodSearch(
            lat = latitude,
            lng = longitude,
            postalCodes = postalCodesList?.toQueryList()
        )
    }
}
