/*
 * Maps a coupon-list API response into a mutable ArrayList of domain coupon models. It is a
 * suspend function object, so it can serve as a response-mapping step.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCouponsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.mappers.CouponMapper
import gr.valdato.kmmsharedmodule.db.models.EntityModel

internal class CouponsRepositoryGetAvailableOrUnAvailableCouponsClosure3 :
    suspend (KmmBaseResponse<ApiCouponsResponse, ApiEmptyData, EntityModel>) -> ArrayList<KmmCouponModel> {

    override suspend fun invoke(response: KmmBaseResponse<ApiCouponsResponse, ApiEmptyData, EntityModel>): ArrayList<KmmCouponModel> {
        // Coupons are mapped one by one in their original order, so three API coupons yield three
        // models in that order. A null coupons list becomes an empty ArrayList, never null.
        return (response.payload as ApiCouponsResponse).coupons?.map {
            CouponMapper.mapToDomainCouponModel(it)
        }?.let {
            ArrayList(it)
        } ?: arrayListOf()
    }
}
