/*
 * Implements a suspending function over a promo banner response wrapper and returns the single
 * banner inside it. It reads the wrapper's entity, typed by the third type argument as a
 * SingleEntityModel, and takes its data field.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSinglePromoBannersResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.db.models.SingleEntityModel

internal class GeneralRepositoryGetBannerByIdClosure3 :
    suspend (KmmBaseResponse<ApiSinglePromoBannersResponse, ApiEmptyData, SingleEntityModel<KmmPromoBannerModel>>) -> KmmPromoBannerModel {
    override suspend operator fun invoke(
        response: KmmBaseResponse<ApiSinglePromoBannersResponse, ApiEmptyData, SingleEntityModel<KmmPromoBannerModel>>
    ): KmmPromoBannerModel {
        // The banner sits two levels down, wrapper to entity to data, so callers receive the bare
        // KmmPromoBannerModel rather than the SingleEntityModel around it.
        return response.entity.data
    }
}
