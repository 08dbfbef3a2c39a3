package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.adapters.main.CouponUIItem
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the open shop of the clicked coupon, preselects the matching available coupon
 * and hands the shop over to the UI thread.
 */
class MyBoxFragmentOnCouponClickedClosure(
    private val urlParam: String,
    private val couponObj: CouponUIItem,
    private val fragment: MyBoxFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val avShops = ShopsSingleton.sharedInstance.openShops()
        // Only the first collection type of the coupon is matched, and first() throws if
        // collectionTypes is empty. With no open shop of that type the click does nothing further.
        val shop = avShops.firstOrNull { it.collectionType == couponObj.collectionTypes.first().toInt() }
            ?: return

        val vm = ShopCellViewModel.getItem(shop)
        val (mainCategory, secondCategory) = vm.getMainAndSecondCategory()
        val analyticsShopViewModel = ECommerceLogger.AnalyticsShopViewModel(
            shop = vm,
            mainCategory = mainCategory,
            secondaryCategory = secondCategory
        )
        // Reported as the homepage, at index 1 in slot "1", and the creative name is the url
        // parameter rather than the shop's category.
        val shopsModel = ECommerceLogger.AnalyticsShopModel(
            analyticsShopViewModel,
            locationId = ECommerceLogger.Companion.EcommerceLocationEnum.HOMEPAGE.nameText,
            campaign = vm.betterMerchantSponsoredCampaign,
            index = 1,
            creativeName = urlParam,
            creativeSlot = "1"
        )

        val avCoupons = UserSingleton.sharedInstance.availableCoupons
        // Matching is by code, so the first available coupon with that code wins.
        val coupon = avCoupons.firstOrNull { it.code == couponObj.code }
        // Without a match any earlier preselected coupon is left unchanged, and the shop still
        // opens.
        if (coupon != null) {
            OrderPreferencesSingleton.sharedInstance.coupon =
                OrderPreferencesSingleton.Coupon(
                    KmmPreselectionCoupon(
                        coupon.code,
                        coupon.dummy
                    ), "home"
                )

        }
        // UI work is handed over only after the preselection is stored, so the opened shop can see
        // it.
        scope.runOnUIThread(MyBoxFragmentOnCouponClickedClosure1x3(vm, fragment, shopsModel))
    }
}
