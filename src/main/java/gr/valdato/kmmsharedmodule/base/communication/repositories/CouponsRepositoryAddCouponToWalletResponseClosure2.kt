/*
 * Turns the response of the add-coupon-to-wallet call into one domain coupon: invoke takes the
 * single coupon from the payload and returns whatever CouponMapper builds from it.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSingleCouponResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.mappers.CouponMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel

/**
 * Add Coupon To Wallet response mapper
 */
internal class CouponsRepositoryAddCouponToWalletResponseClosure2 :
    suspend (KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>) -> KmmCouponModel {
    override suspend fun invoke(response: KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>): KmmCouponModel {
        // The cast throws if the payload is null or of another type, so only responses that carry
        // a single-coupon payload may reach this mapper.
        return CouponMapper.mapToDomainCouponModel(
            (response.payload as ApiSingleCouponResponse).coupon
        )
    }
}
