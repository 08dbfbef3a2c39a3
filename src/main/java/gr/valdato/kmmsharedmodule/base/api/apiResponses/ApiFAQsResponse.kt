/*
 * Serializable FAQ response whose toEntity maps each entry through FAQMapper to a domain item and
 * returns them in an EntitiesModel.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmFAQItemModel
import gr.valdato.kmmsharedmodule.base.communication.mappers.FAQMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiFAQsResponse (
    val faqs : ArrayList<ApiFAQResponse>? = null
)  : ApiResponse() {
    override fun toEntity(): EntitiesModel<KmmFAQItemModel> {
        // Null faqs give an empty ArrayList, never null; the mapped items are wrapped in a new
        // ArrayList.
        val result = faqs?.map{FAQMapper.mapToDomain(it)}?.let{ArrayList(it)} ?: arrayListOf()

        return EntitiesModel(
            result
        )
    }
}
