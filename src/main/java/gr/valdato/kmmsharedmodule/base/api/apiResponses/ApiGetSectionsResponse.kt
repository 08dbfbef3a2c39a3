/*
 * Deserializes a sections payload and turns it into domain data: toEntity passes each
 * ApiSectionResponse through SectionMapper and wraps the results in an EntitiesModel.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.mappers.SectionMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.SectionModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiGetSectionsResponse(
    val sections: ArrayList<ApiSectionResponse>? = null
) : ApiResponse() {

    override fun toEntity(): EntitiesModel<SectionModel> {
        // Sections that cannot be mapped are skipped
        val sections = sections
            ?.mapNotNull {
                SectionMapper.mapToDomain(it)
            }
            ?.toCollection(arrayListOf())

        // A missing or null sections field gives an empty list, so the returned model's items list
        // is never null.
        return EntitiesModel(
            items = sections ?: arrayListOf()
        )
    }
}
