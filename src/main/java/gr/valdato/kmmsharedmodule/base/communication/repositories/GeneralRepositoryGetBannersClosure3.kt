/*
 * Unwraps a promo banner response: a suspend function object that takes the combined response
 * wrapper and returns only the entity it carries, the list model of promo banners.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoBannersResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel

internal class GeneralRepositoryGetBannersClosure3 :
    suspend (KmmBaseResponse<ApiPromoBannersResponse, ApiEmptyData, EntitiesModel<KmmPromoBannerModel>>) -> EntitiesModel<KmmPromoBannerModel> {
    override suspend operator fun invoke(response: KmmBaseResponse<ApiPromoBannersResponse, ApiEmptyData, EntitiesModel<KmmPromoBannerModel>>): EntitiesModel<KmmPromoBannerModel> {
        // The raw API response and the extra data in the wrapper are not read; only the mapped
        // entity goes back to the caller.
        return response.entity
    }
}
