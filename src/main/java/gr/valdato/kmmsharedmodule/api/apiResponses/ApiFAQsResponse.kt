/*
 * Holds a deserialized list of FAQ entries and turns it into domain models, each mapped through
 * FAQMapper and wrapped in an EntitiesModel.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmFAQItemModel
import gr.valdato.kmmsharedmodule.communication.mappers.FAQMapper
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiFAQsResponse(
    private val faqs: ArrayList<ApiFAQResponse>? = null
): ApiResponse {
    override fun toEntity(): EntitiesModel<KmmFAQItemModel> {
        // A missing faqs list gives an empty model instead of a null.
        return EntitiesModel(
            ArrayList(faqs?.map { FAQMapper.mapToDomain(it) } ?: arrayListOf())
        )
    }
}
