/*
 * Deserializes a response that carries one promo banner and converts it for storage by passing the
 * banner through PromoBannersMapper and wrapping the result in a SingleEntityModel.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.communication.mappers.PromoBannersMapper
import gr.valdato.kmmsharedmodule.db.models.SingleEntityModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiSinglePromoBannersResponse(
    val promoBanner: ApiPromoBannerResponse,
) : ApiResponse {

    /**
     * The model's type parameter is nullable, so a null domain banner is also accepted.
     */
    override fun toEntity(): SingleEntityModel<KmmPromoBannerModel?> {
        return SingleEntityModel(PromoBannersMapper.mapToDomain(promoBanner))
    }
}
