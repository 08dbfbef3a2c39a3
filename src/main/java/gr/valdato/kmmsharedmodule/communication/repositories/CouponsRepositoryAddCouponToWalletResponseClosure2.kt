/*
 * Converts an add-to-wallet API response into a single domain coupon model. The class is itself a
 * suspend function from response to coupon, so it can be passed wherever such a mapping step is
 * expected.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSingleCouponResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.mappers.CouponMapper
import gr.valdato.kmmsharedmodule.db.models.EntityModel

internal class CouponsRepositoryAddCouponToWalletResponseClosure2 :
    suspend (KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>) -> KmmCouponModel {

    override suspend fun invoke(response: KmmBaseResponse<ApiSingleCouponResponse, ApiEmptyData, EntityModel>): KmmCouponModel {
        // The payload must be an ApiSingleCouponResponse. Any other value, null included, makes
        // the cast throw instead of returning a model.
        return CouponMapper.mapToDomainCouponModel((response.payload as ApiSingleCouponResponse).coupon)
    }
}
