/*
 * Deserializes the home navigator items and converts them to KmmNavigationItemModel entries
 * through NavigatorItemMapper, keeping the payload order.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmNavigationItemModel
import gr.valdato.kmmsharedmodule.communication.mappers.NavigatorItemMapper
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiHomeItemsResponse(
    private val navigatorItems : List<ApiNavigatorItemResponse>? = null
): ApiResponse{
    /**
     * A null or missing navigatorItems list yields an empty EntitiesModel; otherwise the mapped
     * list is copied into a new ArrayList before wrapping.
     */
    override fun toEntity(): EntitiesModel<KmmNavigationItemModel> = EntitiesModel(ArrayList(navigatorItems?.map { NavigatorItemMapper.mapToDomain(it) } ?: emptyList()))
}
