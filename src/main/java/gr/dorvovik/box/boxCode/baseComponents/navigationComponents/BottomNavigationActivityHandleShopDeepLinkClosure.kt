/*
 * Prepares analytics data for a shop opened from a deep link and then presents the shop. The shop
 * is wrapped in a ShopCellViewModel, and its main and secondary categories feed an analytics view
 * model. That model becomes an AnalyticsShopModel tagged with the DEEPLINK location. Only the
 * final presentShop call runs on the UI thread, and every deep-link argument is passed through
 * unchanged.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.activities.ShopInputModel
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Builds ecommerce model and dispatches shop presentation for deep links.
 */
internal class BottomNavigationActivityHandleShopDeepLinkClosure(
    private val shop: ShopModel,
    private val categoryId: String?,
    private val productId: String?,
    private val offerId: String?,
    private val activity: BottomNavigationActivity,
    private val segment: String?,
    private val msisdn: String?,
    private val synergies: ArrayList<String>?,
    private val couponCodes: ArrayList<String>?,
    private val latitude: Double?,
    private val longitude: Double?,
    private val selectedScreen: ShopInputModel.Screen
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val deeplinkViewModel = ShopCellViewModel.getItem(shop)
        // The pair's first element goes in as the main category and its second as the secondary
        // one, matching the order AnalyticsShopViewModel takes them.
        val categories = deeplinkViewModel.getMainAndSecondCategory()
        val deeplinkAnalytimcsModel = ECommerceLogger.AnalyticsShopViewModel(
            deeplinkViewModel, categories.first, categories.second
        )
        // Locale.ROOT keeps the lowercased DEEPLINK name the same whatever the device locale is.
        val deeplinkAnalyticsShopModel = ECommerceLogger.AnalyticsShopModel(
            deeplinkAnalytimcsModel, ECommerceLogger.Companion.EcommerceLocationEnum.DEEPLINK.nameText,
            deeplinkViewModel.betterMerchantSponsoredCampaign, 0,
            ECommerceLogger.Companion.EcommerceLocationEnum.DEEPLINK.nameText.lowercase(Locale.ROOT), "0"
        )

        scope.runOnUIThread {
            // The activity is passed inside a WeakReference, so the presenter's reference alone
            // does not keep it from being garbage collected.
            ShopPresenter.presentShop(
                shop, categoryId, productId, offerId, true, WeakReference(activity), null,
                segment, msisdn, synergies, couponCodes, latitude, longitude, deeplinkAnalyticsShopModel, false, selectedScreen
            )
        }
    }
}
