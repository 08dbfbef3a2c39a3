/*
 * Maps the response of the redeem call to a domain coupon: the payload's single coupon goes
 * through CouponMapper, and the mapped model is returned as is.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSingleCouponResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.mappers.CouponMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel

/**
 * Redeem coupon response mapper
 */
internal class CouponsRepositoryRedeemCouponClosure3 :
    suspend (KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>) -> KmmCouponModel {
    override suspend fun invoke(response: KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>): KmmCouponModel {
        // The cast throws when the payload is null or not an ApiSingleCouponResponse, so no
        // partial model is ever produced.
        return CouponMapper.mapToDomainCouponModel(
            (response.payload as ApiSingleCouponResponse).coupon
        )
    }
}
