/*
 * Wraps the coupon endpoints of the injected API service. Each call runs through the inherited
 * performApiRequest and maps a success with its own closure, giving a KmmResult. Adding a coupon
 * to the wallet falls back to a private coupon check when the server rejects it with one specific
 * error code.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiAddCouponToWalletRequest
import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmApiCheckoutCouponsRequest
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel

import java.util.ArrayList

import org.koin.core.component.inject

class CouponsRepository :
    KmmBaseRepository() {
    /**
     * Injected lazily through Koin, so a KmmApiServices definition must be registered before any
     * method runs.
     */
    private val apiService: KmmApiServices by inject()

    suspend fun addCouponToWallet(code: String, collectionType: Int): KmmResult<KmmCouponModel> {

        val response = performApiRequest({
            apiService.couponsService().addCoupon(ApiAddCouponToWalletRequest(code))
        }).mapOnSuccess(CouponsRepositoryAddCouponToWalletResponseClosure2())


        // Coupons that cannot be added to the wallet are checked directly instead
        if (response is KmmResult.Error) {
            // Only this exact code triggers the fallback. Any other error, or an error with a null
            // errorModel, is returned unchanged.
            if (response.error.errorModel?.code == "DFY_COUPON_CAN_NOT_BE_ADDED_TO_WALLET") {
                // Whatever checkCoupon returns, success or error, replaces the original error.
                // This is the only place collectionType is used.
                return checkCoupon(code,collectionType)
            }

        }
        return response
    }


    suspend fun getAvailableOrUnAvailableCoupons(available: Boolean): KmmResult<ArrayList<KmmCouponModel>> =
        performApiRequest({
            apiService.couponsService()
                .getAvailableOrUnAvailableCoupons(if (available) "available" else "unavailable")
        }).mapOnSuccess(CouponsRepositoryGetAvailableOrUnAvailableCouponsClosure3())

    suspend fun getCheckoutWalletCoupons(
        collectionType: Int,
        body: KmmApiCheckoutCouponsRequest
    ): KmmResult<ArrayList<KmmCouponUIModel>> = performApiRequest({
        apiService.couponsService().getCheckoutWalletCoupons(
            collectionType,
            body = body
        )
    }).mapOnSuccess(CouponsRepositoryGetCheckoutWalletCouponsClosure3())


    suspend fun redeemCoupon(code: String): KmmResult<KmmCouponModel> = performApiRequest({
        apiService.couponsService().redeemCoupon(code)
    }).mapOnSuccess(CouponsRepositoryRedeemCouponClosure3())


    /**
     * Called only from the fallback in addCouponToWallet.
     */
    private suspend fun checkCoupon(code: String, collectionType: Int): KmmResult<KmmCouponModel> {

        return performApiRequest({
            apiService.couponsService().checkCoupon(code, collectionType)
        }).mapOnSuccess(CouponsRepositoryCheckCouponClosure3())

    }
}
