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
        val temp = ECommerceLogger.AnalyticsShopViewModel(
            shopViewModel = vm,
            sectionName = mainCategory,
            sectionSlug = secondCategory
        )
        // Reported as the homepage, in section position 1 with id "1", and the slug is the url
        // parameter rather than the shop's category.
        val shopsModel = ECommerceLogger.AnalyticsShopModel(
            temp,
            location = ECommerceLogger.Companion.EcommerceLocationEnum.HOMEPAGE.nameText,
            sectionPosition = 1,
            sponsored = vm.betterMerchantSponsoredCampaign,
            sectionSlug = urlParam,
            sectionId = "1"
        )

        val avCoupons = UserSingleton.sharedInstance.availableCoupons
        // Matching is by masked code, so the first available coupon with that code wins.
        val coupon = avCoupons.firstOrNull { it.maskedCode == couponObj.code }
        // Without a match any earlier preselected coupon is left unchanged, and the shop still
        // opens.
        if (coupon != null) {
            OrderPreferencesSingleton.sharedInstance.coupon =
                OrderPreferencesSingleton.Coupon(
                    KmmPreselectionCoupon(
                        coupon.maskedCode,
                        coupon.dummy
                    ), "home"
                )

        }
        // UI work is handed over only after the preselection is stored, so the opened shop can see
        // it.
        scope.runOnUIThread(MyBoxFragmentOnCouponClickedClosure1x3(vm, fragment, shopsModel))
    }
}
