/*
 * Deserializes a list of promo banners and turns it into an entity model of domain banners.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.communication.mappers.PromoBannersMapper
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoBannersResponse(
    private val promoBanners: ArrayList<ApiPromoBannerResponse>? = null
): ApiResponse {

    override fun toEntity(): EntitiesModel<KmmPromoBannerModel> {
        // A missing list becomes empty, and banners the mapper returns null for are dropped, so
        // the result may be shorter.
        return EntitiesModel<KmmPromoBannerModel>(ArrayList(promoBanners.orEmpty()
            .mapNotNull(PromoBannersMapper::mapToDomain))
        )
    }
}
