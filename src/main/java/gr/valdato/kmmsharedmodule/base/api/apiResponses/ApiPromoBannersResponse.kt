/*
 * Turns the decoded promoBanners list into an EntitiesModel of domain banners, and drops any entry
 * that PromoBannersMapper maps to null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.base.communication.mappers.PromoBannersMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoBannersResponse(
    @SerialName("promoBanners")
    val promoBanners: ArrayList<ApiPromoBannerResponse>? = null
) : ApiResponse() {
    override fun toEntity(): EntitiesModel<KmmPromoBannerModel> {
        // A missing promoBanners list gives an empty list instead of null, so toEntity still
        // returns an EntitiesModel.
        val banners = promoBanners?.mapNotNull { banner ->
            PromoBannersMapper.mapToDomain(banner)
        } ?: listOf()

        return EntitiesModel(items = ArrayList(banners))

    }
}
