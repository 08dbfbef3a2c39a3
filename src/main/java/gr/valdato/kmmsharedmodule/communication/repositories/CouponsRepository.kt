/*
 * Wraps an injected coupons service so that each call becomes a KmmResult through
 * performApiRequest from the base repository, and successful payloads are converted by the closure
 * instance passed to mapOnSuccess. Each public suspend function issues one request. The exception
 * is addCouponToWallet, which may issue a second request through checkCoupon when the add fails
 * with one specific server error code. Every other outcome is returned unchanged.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCouponsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSingleCouponResponse
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiAddCouponToWalletRequest
import gr.valdato.kmmsharedmodule.api.apiServices.KmmCouponsService
import gr.valdato.kmmsharedmodule.communication.domain.KmmApiCheckoutCouponsRequest
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

import java.util.ArrayList

import org.koin.core.component.inject

class CouponsRepository : KmmBaseRepository() {

    /**
     * Resolved lazily through Koin on first access, so a KmmCouponsService definition must exist
     * in the Koin graph before any method here runs.
     */
    private val service: KmmCouponsService by inject()

    suspend fun getCheckoutWalletCoupons(
        collectionType: Int,
        body: KmmApiCheckoutCouponsRequest
    ): KmmResult<List<KmmCouponModel>> =
        performApiRequest<ApiCouponsResponse, ApiEmptyData, EntityModel> {
            service.getCheckoutWalletCoupons(
                collectionType = collectionType,
                body = body
            )
        }
            .mapOnSuccess(CouponsRepositoryGetCheckoutWalletCouponsClosure3())

    suspend fun getAvailableOrUnAvailableCoupons(available: Boolean): KmmResult<ArrayList<KmmCouponModel>> {
        // The flag becomes the path value: true sends "available", false sends "unavailable".
        val type = if (available) "available" else "unavailable"
        return performApiRequest<ApiCouponsResponse, ApiEmptyData, EntityModel> { service.getAvailableOrUnAvailableCoupons(type) }
            .mapOnSuccess(CouponsRepositoryGetAvailableOrUnAvailableCouponsClosure3())
    }

    suspend fun redeemCoupon(code: String): KmmResult<KmmCouponModel> =
        performApiRequest<ApiSingleCouponResponse, ApiEmptyData, EntityModel> {
            service.redeemCoupon(code)
        }.mapOnSuccess(CouponsRepositoryRedeemCouponClosure3())

    suspend fun addCouponToWallet(code: String, collectionType: Int): KmmResult<KmmCouponModel> {
        // Only the code goes into the add request; collectionType is kept solely for the fallback
        // call below.
        val result = performApiRequest<ApiSingleCouponResponse, ApiEmptyData, EntityModel> {
            service.addCoupon(ApiAddCouponToWalletRequest(code))
        }.mapOnSuccess(CouponsRepositoryAddCouponToWalletResponseClosure2())

        // Coupons that cannot be added to the wallet are checked instead
        if (result is KmmResult.Error) {
            result.error.errorModel?.let {
                // Only this exact error code triggers the fallback; any other error, or an error
                // with a null errorModel, is returned as is.
                if (it.code == "DFY_COUPON_CAN_NOT_BE_ADDED_TO_WALLET") {
                    // The check result fully replaces the failed add result, so a failing check
                    // returns its own error instead.
                    return checkCoupon(code, collectionType)
                }
            }
        }
        return result
    }

    /**
     * Reached only from the addCouponToWallet fallback.
     */
    private suspend fun checkCoupon(code: String, collectionType: Int): KmmResult<KmmCouponModel> =
        performApiRequest<ApiSingleCouponResponse, ApiEmptyData, EntityModel> { service.checkCoupon(code, collectionType) }
            .mapOnSuccess(
                CouponsRepositoryCheckCouponClosure3()
            )
}
