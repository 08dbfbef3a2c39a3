/*
 * Builds the checkout coupon list from a coupon-list API response. The payload's coupons are
 * mapped to domain models, then passed to KmmCouponsHelper.filterAndSortForCheckout, and that
 * helper's result is returned as is.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCouponsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.mappers.CouponMapper
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.logic.coupons.KmmCouponsHelper

internal class CouponsRepositoryGetCheckoutWalletCouponsClosure3 :
    suspend (KmmBaseResponse<ApiCouponsResponse, ApiEmptyData, EntityModel>) -> List<KmmCouponModel> {

    override suspend fun invoke(response: KmmBaseResponse<ApiCouponsResponse, ApiEmptyData, EntityModel>): List<KmmCouponModel> {
        // A null coupons list becomes an empty ArrayList, so the helper never receives null. The
        // payload itself must be an ApiCouponsResponse, or the cast throws.
        val coupons = (response.payload as ApiCouponsResponse).coupons?.map { CouponMapper.mapToDomainCouponModel(it) }?.let { ArrayList(it) } ?: arrayListOf()
        return KmmCouponsHelper.filterAndSortForCheckout(coupons)
    }
}
