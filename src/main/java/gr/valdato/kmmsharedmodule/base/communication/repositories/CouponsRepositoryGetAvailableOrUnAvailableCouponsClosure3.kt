/*
 * Converts a coupon-list response into a filtered and sorted list of domain coupons. invoke copies
 * the payload's coupons, maps each one through CouponMapper in order, then passes the whole list
 * to KmmCouponsHelper and returns the helper's result as a new ArrayList.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCouponResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCouponsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.mappers.CouponMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponsHelper

/**
 * Get Available or UnAvailable coupons response mapper
 */
internal class CouponsRepositoryGetAvailableOrUnAvailableCouponsClosure3 :
    suspend (KmmBaseResponse<ApiCouponsResponse, ApiEmptyData, EntityModel>) -> ArrayList<KmmCouponModel> {
    override suspend fun invoke(response: KmmBaseResponse<ApiCouponsResponse, ApiEmptyData, EntityModel>): ArrayList<KmmCouponModel> {
        val apiCoupons: ArrayList<ApiCouponResponse> =
            ArrayList((response.payload as ApiCouponsResponse).coupons ?: arrayListOf())
        val domainCouponList: ArrayList<KmmCouponModel> = arrayListOf()
        for (coupon in apiCoupons) {
            domainCouponList.add(CouponMapper.mapToDomainCouponModel(coupon))
        }
        val couponsHelper = KmmCouponsHelper()
        // The helper is always called with isAvailableTab set to true; its list is copied so the
        // declared ArrayList type is returned.
        return ArrayList(
            couponsHelper.filterAndSortCouponsForRewardsPage(
                couponsList = domainCouponList,
                isAvailableTab = true
            )
        )
    }
}
