/*
 * Turns a check-coupon API response into one domain coupon model by passing the payload's coupon
 * through CouponMapper. The class implements a suspend function type, so it can be handed over as
 * a mapping lambda.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSingleCouponResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.mappers.CouponMapper
import gr.valdato.kmmsharedmodule.db.models.EntityModel

internal class CouponsRepositoryCheckCouponClosure3 :
    suspend (KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>) -> KmmCouponModel {

    override suspend fun invoke(response: KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>): KmmCouponModel {
        // A null or differently typed payload makes this cast throw before CouponMapper runs.
        return CouponMapper.mapToDomainCouponModel((response.payload as ApiSingleCouponResponse).coupon)
    }
}
