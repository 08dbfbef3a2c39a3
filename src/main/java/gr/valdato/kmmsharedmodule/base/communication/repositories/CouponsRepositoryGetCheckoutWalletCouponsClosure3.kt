/*
 * Builds the checkout wallet's UI coupon list from a coupon-list response. Coupons are mapped to
 * domain models, then filtered and sorted by KmmCouponsHelper with the same arguments the rewards
 * page's available tab uses, and each coupon that remains is wrapped in a KmmCouponUIModel.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCouponResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCouponsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.mappers.CouponMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponsHelper

/**
 * Get Available or UnAvailable checkoutWallet coupons response mapper
 */
internal class CouponsRepositoryGetCheckoutWalletCouponsClosure3 :
    suspend (KmmBaseResponse<ApiCouponsResponse, ApiEmptyData, EntityModel>) -> ArrayList<KmmCouponUIModel> {
    override suspend fun invoke(response: KmmBaseResponse<ApiCouponsResponse, ApiEmptyData, EntityModel>): ArrayList<KmmCouponUIModel> {
        val apiCoupons: ArrayList<ApiCouponResponse> =
            ArrayList((response.payload as ApiCouponsResponse).coupons ?: arrayListOf())
        val domainCouponList: ArrayList<KmmCouponModel> = arrayListOf()
        for (coupon in apiCoupons) {
            domainCouponList.add(CouponMapper.mapToDomainCouponModel(coupon))
        }
        val couponsHelper = KmmCouponsHelper()
        return ArrayList(
            couponsHelper.filterAndSortCouponsForRewardsPage(
                couponsList = domainCouponList,
                isAvailableTab = true
            ).map {
                // Wrapping happens after filtering, so there is one UI model for each coupon the
                // helper kept, in the helper's order; if it keeps 2 of 5 coupons, two UI models
                // are returned.
                KmmCouponUIModel(kmmCouponModel = it)
            })
    }
}
