/*
 * Holds the discover payload decoded by kotlinx.serialization, with each category list defaulting
 * to null when its key is missing, and turns it into KmmDiscoverItems by passing itself whole to
 * DiscoverItemsMapper.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmDiscoverItems
import gr.valdato.kmmsharedmodule.communication.mappers.DiscoverItemsMapper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiDiscoverItemsResponse(
    val chains: List<ApiChainResponse>? = null,
    @SerialName("tags")
    val tastes: List<ApiTasteResponse>? = null,
    val cuisines: List<ApiCuisineResponse>? = null,
    val drinks: List<ApiDrinkResponse>? = null,
    val brands: List<ApiBrandResponse>? = null,
    val groupings: List<ApiGroupingResponse>? = null
): ApiResponse {
    override fun toEntity(): KmmDiscoverItems {
        return DiscoverItemsMapper.mapToDomain(this)
    }
}
