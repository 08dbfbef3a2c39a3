/*
 * Maps the response of the coupon check call to a domain coupon by handing the payload's single
 * coupon to CouponMapper and returning its result unchanged.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSingleCouponResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.mappers.CouponMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel

/**
 * Check coupon response mapper
 */
internal class CouponsRepositoryCheckCouponClosure3 :
    suspend (KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>) -> KmmCouponModel {
    override suspend fun invoke(response: KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>): KmmCouponModel {
        // If the payload is null or is not an ApiSingleCouponResponse, the cast throws instead of
        // returning a coupon.
        return CouponMapper.mapToDomainCouponModel(
            (response.payload as ApiSingleCouponResponse).coupon
        )
    }
}
