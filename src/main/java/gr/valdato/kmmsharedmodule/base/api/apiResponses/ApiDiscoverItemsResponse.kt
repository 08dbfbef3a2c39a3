/*
 * Holds the discover-items payload, where each category list is optional and stays null when its
 * key is missing, and turns it into the domain KmmDiscoverItems by handing itself to
 * DiscoverItemsMapper.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDiscoverItems
import gr.valdato.kmmsharedmodule.base.communication.mappers.DiscoverItemsMapper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiDiscoverItemsResponse(
    @SerialName("chains")
    val chains: ArrayList<ApiChainResponse>? = null,
    // The API delivers tastes under the "tags" key
    @SerialName("tags")
    val tastes: ArrayList<ApiTasteResponse>? = null,
    @SerialName("cuisines")
    val cuisines: ArrayList<ApiCuisineResponse>? = null,
    @SerialName("drinks")
    val drinks: ArrayList<ApiDrinkResponse>? = null,
    @SerialName("brands")
    val brands: ArrayList<ApiBrandResponse>? = null
            ): ApiResponse(){

    companion object

    override fun toEntity(): KmmDiscoverItems {
        // This class does not handle null category lists itself; DiscoverItemsMapper decides how
        // they become domain values.
        return DiscoverItemsMapper.mapToDomain(this)
    }

}
