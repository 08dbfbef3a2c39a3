/*
 * Deserialized list of quick filters, turned into an entity wrapper of domain models by passing
 * each entry through QuickFilterMapper.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.mappers.QuickFilterMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiGetDiscoverFiltersResponse(
    val discoverFilters: ArrayList<ApiQuickFilterResponse>? = null
) : ApiResponse() {
    override fun toEntity(): EntitiesModel<QuickFilterModel> {
        // A null list gives an empty wrapper, and entries the mapper returns null for are dropped,
        // so three inputs with one unmappable give two models.
        return EntitiesModel(
            ArrayList(discoverFilters?.mapNotNull { QuickFilterMapper.mapToDomain(it) } ?: emptyList())
        )
    }
}
