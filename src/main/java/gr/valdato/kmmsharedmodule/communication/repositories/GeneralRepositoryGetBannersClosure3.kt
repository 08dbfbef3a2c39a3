/*
 * Implements a suspending function over a promo banners list response wrapper and returns the
 * wrapper's entity. The entity's type comes from the wrapper's third type argument, here
 * EntitiesModel of KmmPromoBannerModel.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoBannersResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel

internal class GeneralRepositoryGetBannersClosure3 :
    suspend (KmmBaseResponse<ApiPromoBannersResponse, ApiEmptyData, EntitiesModel<KmmPromoBannerModel>>) -> EntitiesModel<KmmPromoBannerModel> {
    override suspend operator fun invoke(
        response: KmmBaseResponse<ApiPromoBannersResponse, ApiEmptyData, EntitiesModel<KmmPromoBannerModel>>
    ): EntitiesModel<KmmPromoBannerModel> {
        // Unlike the single-banner functions, this returns the EntitiesModel itself and does not
        // unwrap its items, so callers keep the whole model.
        return response.entity
    }
}
