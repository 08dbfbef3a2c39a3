/*
 * Deserializes a sections payload and turns it into domain models: toEntity passes each
 * ApiSectionResponse through SectionMapper.mapToDomain and wraps the results in an EntitiesModel.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.mappers.SectionMapper
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiGetSectionsResponse(
    private val sections: ArrayList<ApiSectionResponse>? = null
): ApiResponse {
    /**
     * An absent or null sections field gives an empty list instead of null, so callers always get
     * an EntitiesModel; mapped items keep the payload order.
     */
    override fun toEntity(): EntitiesModel<SectionModel> = EntitiesModel(ArrayList(sections?.map { SectionMapper.mapToDomain(it) } ?: emptyList()))
}
