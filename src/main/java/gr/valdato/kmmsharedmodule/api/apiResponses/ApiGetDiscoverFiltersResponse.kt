/*
 * Deserializes discover filters and converts them into an entity list of quick filter models.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.mappers.QuickFilterMapper
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiGetDiscoverFiltersResponse(
    val discoverFilters: ArrayList<ApiQuickFilterResponse>? = null,
): ApiResponse {

    /**
     * A null discoverFilters gives an empty list, and any filter the mapper maps to null is
     * dropped.
     */
    override fun toEntity(): EntitiesModel<QuickFilterModel> = EntitiesModel(
        items = ArrayList(discoverFilters?.mapNotNull {
           QuickFilterMapper.mapToDomain(it)
        } ?: arrayListOf())
    )

}
