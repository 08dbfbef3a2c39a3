/*
 * Maps a redeem-coupon API response to one domain coupon model through CouponMapper, packaged as a
 * suspend function object that takes the response.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSingleCouponResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.mappers.CouponMapper
import gr.valdato.kmmsharedmodule.db.models.EntityModel

internal class CouponsRepositoryRedeemCouponClosure3 :
    suspend (KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>) -> KmmCouponModel {

    override suspend fun invoke(response: KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>): KmmCouponModel {
        // Only the payload's coupon is read; the response's other members play no part. A payload
        // that is null or not an ApiSingleCouponResponse makes the cast throw.
        return CouponMapper.mapToDomainCouponModel((response.payload as ApiSingleCouponResponse).coupon)
    }
}
