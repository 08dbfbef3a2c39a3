/*
 * Filters coupon models for display, builds main-view UI items and keeps a locally saved list of
 * the user's coupons. filterCouponsToDisplay passes each coupon through isCouponEligibleToShow and
 * then sorts the survivors, and getCouponsForMainView relies on the collectionTypes that filtering
 * copied onto each coupon. addCouponLocal and getLocalCoupons read and write the same stored list
 * under the key "USER_AVAILABLE_COUPONS". The three event senders only hand their arguments to
 * closure objects run through wrapWithIOContext.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.main.CouponUIItem
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.coupons.KmmCouponsHelper
import gr.valdato.kmmsharedmodule.logic.coupons.KmmCouponsSortingHelper
import gr.valdato.kmmsharedmodule.logic.coupons.convertToUIModel
import gr.valdato.kmmsharedmodule.utils.base.LocalSaveUtils

object CouponHelper {

    /**
     * Carries the eligibility decision plus the data that filterCouponsToDisplay copies onto an
     * eligible coupon.
     */
    data class EligibleCouponResult(
        val isEligible: Boolean,
        val collectionTypes: List<Int>,
        val uniqueEligibleShopName: String?
    )

    suspend fun sendShowShopViewCouponEvent(source: String, synergy: String) {
        wrapWithIOContext(CouponHelperSendShowShopViewCouponEventClosure2(source, synergy))
    }

    suspend fun sendClickEvent(source: String, synergy: String?) {
        wrapWithIOContext(CouponHelperSendClickEventClosure2(source, synergy))
    }

    suspend fun sendImpressionEvent(source: String, synergy: String?) {
        wrapWithIOContext(CouponHelperSendImpressionEventClosure2(source, synergy))
    }

    suspend fun filterCouponsToDisplay(
        couponList: List<KmmCouponModel>,
        openShops: List<ShopModel>,
        allUserEligibleGroupingNames: List<String>
    ) : List<KmmCouponModel> {
        return wrapWithDefaultContext {
            val eligibleCoupons = mutableListOf<KmmCouponModel>()
            // Ineligible coupons are dropped, and eligible ones are replaced by copies, so the
            // input list's models keep their old collectionTypes and uniqueEligibleShopName.
            couponList.forEach { coupon ->
                val checkCouponEligibilityResult = isCouponEligibleToShow(
                    coupon = coupon,
                    openShops = openShops,
                    allUserEligibleGroupingNames = allUserEligibleGroupingNames
                )
                if(checkCouponEligibilityResult.isEligible) {
                    eligibleCoupons.add(
                        coupon.copy(
                            collectionTypes = checkCouponEligibilityResult.collectionTypes,
                            uniqueEligibleShopName = checkCouponEligibilityResult.uniqueEligibleShopName
                        )
                    )
                }
            }
            // A fresh mutable copy goes to sortCoupons, and its return value is the result of this
            // method.
            KmmCouponsSortingHelper.sortCoupons(eligibleCoupons.toList().toMutableList())
        }
    }

    suspend fun getCouponsForMainView(coupons: List<KmmCouponModel>) : List<CouponUIItem> {
        return wrapWithDefaultContext {
            val resultList = mutableListOf<CouponUIItem>()
            coupons.forEach { coupon ->
                val eligibleToShowInMainView = with(KmmCouponsHelper) {
                    // hasShops comes only from collectionTypes, so a coupon that never went
                    // through filterCouponsToDisplay and has an empty list is checked with
                    // hasShops false.
                    coupon.isEligibleToShowInMainView(hasShops = coupon.collectionTypes.isNotEmpty())
                }
                if(eligibleToShowInMainView) {
                    resultList.add(
                        CouponUIItem(
                            code = coupon.code,
                            synergy = coupon.synergy,
                            uiData = coupon.convertToUIModel(),
                            collectionTypes = coupon.collectionTypes
                        )
                    )
                }
            }
            resultList
        }
    }

    /**
     * Callable on its own, and also used once per coupon by filterCouponsToDisplay.
     */
    suspend fun isCouponEligibleToShow(
        coupon: KmmCouponModel,
        openShops: List<ShopModel>,
        allUserEligibleGroupingNames: List<String>
    ): EligibleCouponResult{
        return wrapWithDefaultContext(
            CouponHelperIsCouponEligibleToShowClosure2(coupon, openShops, allUserEligibleGroupingNames)
        )
    }

    suspend fun addCouponLocal(coupon: KmmCouponModel) {
        // Reads the whole stored list, appends and saves it back, so a coupon already present is
        // stored a second time.
        wrapWithDefaultContext {
            val couponsList = getLocalCoupons()
            couponsList.add(coupon)
            LocalSaveUtils.saveDataAsList(couponsList, "USER_AVAILABLE_COUPONS")
        }
    }

    suspend fun removeCouponLocal(couponCode: String) {
        wrapWithDefaultContext(CouponHelperRemoveCouponLocalClosure2(couponCode))
    }

    /**
     * Returns a mutable copy, so changes reach storage only when a caller saves the list again, as
     * addCouponLocal does.
     */
    suspend fun getLocalCoupons() : MutableList<KmmCouponModel> {
        return LocalSaveUtils.getDataAsList<KmmCouponModel>("USER_AVAILABLE_COUPONS").toMutableList()
    }

}
