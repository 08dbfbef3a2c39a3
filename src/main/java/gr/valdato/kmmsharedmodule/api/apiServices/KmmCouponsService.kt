/*
 * Declares the suspend coupon calls: lookup, wallet addition, redemption and listing. Each returns
 * KmmApiBaseResponse with ApiEmptyData second; single-coupon calls decode ApiSingleCouponResponse,
 * list calls ApiCouponsResponse.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiAddCouponToWalletRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCouponsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSingleCouponResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmApiCheckoutCouponsRequest

interface KmmCouponsService {
    suspend fun checkCoupon(code: String, collectionType: Int): KmmApiBaseResponse<ApiSingleCouponResponse,ApiEmptyData>
    suspend fun addCoupon(body: ApiAddCouponToWalletRequest): KmmApiBaseResponse<ApiSingleCouponResponse,ApiEmptyData>
    suspend fun redeemCoupon(code: String): KmmApiBaseResponse<ApiSingleCouponResponse,ApiEmptyData>
    /**
     * The type filter is a free-form String, so callers must pass the value implementations
     * expect.
     */
    suspend fun getAvailableOrUnAvailableCoupons(type: String): KmmApiBaseResponse<ApiCouponsResponse,ApiEmptyData>
    /**
     * Pairs collectionType with a request body, unlike checkCoupon, which pairs it with a code.
     */
    suspend fun getCheckoutWalletCoupons(collectionType: Int, body: KmmApiCheckoutCouponsRequest): KmmApiBaseResponse<ApiCouponsResponse,ApiEmptyData>

}
