/*
 * Declares the suspend coupon operations, with results wrapped in KmmApiBaseResponse and
 * ApiEmptyData as the error type. Operations on one coupon (check, redeem, add to wallet) return
 * ApiSingleCouponResponse, while the two list queries return ApiCouponsResponse.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiAddCouponToWalletRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCouponsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSingleCouponResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmApiCheckoutCouponsRequest

interface KmmCouponsService {
    suspend fun checkCoupon(
        code: String,
        collectionType: Int
    ): KmmApiBaseResponse<ApiSingleCouponResponse, ApiEmptyData>

    suspend fun redeemCoupon(
        code: String
    ): KmmApiBaseResponse<ApiSingleCouponResponse, ApiEmptyData>

    suspend fun addCoupon(
        body: ApiAddCouponToWalletRequest
    ): KmmApiBaseResponse<ApiSingleCouponResponse, ApiEmptyData>

    /**
     * type is a free-form String; the signature does not limit which values are accepted.
     */
    suspend fun getAvailableOrUnAvailableCoupons(
        type: String
    ): KmmApiBaseResponse<ApiCouponsResponse, ApiEmptyData>

    /**
     * Unlike the other methods, its request body comes from the communication.domain package
     * rather than apiRequests, and it is paired with an Int collectionType, as in checkCoupon.
     */
    suspend fun getCheckoutWalletCoupons(
        collectionType: Int,
        body: KmmApiCheckoutCouponsRequest
    ): KmmApiBaseResponse<ApiCouponsResponse, ApiEmptyData>
}
