/*
 * Turns a shop model that is already loaded into an open shop screen reached from a deep link. The
 * coroutine first wraps the shop in a cell view model, reads its main and second category, and
 * packs them with the deep-link location into an analytics model. Only after that does it switch
 * to the UI thread and hand the shop, the link's arguments and the analytics model to
 * ShopPresenter.presentShop.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.activities.ShopInputModel
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope

/**
 * Launch present shop for an already loaded shop, logging it as a deeplink visit
 */
internal class BottomNavigationActivityHandleShopDeepLinkClosure2(
    private val shopChain: ShopModel,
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
        val item = ShopCellViewModel.getItem(shopChain)
        // The pair's first and second values go to the analytics view model in that order.
        val pair = item.getMainAndSecondCategory()

        // The deep-link location name is passed twice, once as it is and once lowercased, and the
        // Int 0 and the String "0" are the same for every visit through this class.
        val analyticsShopModel = ECommerceLogger.AnalyticsShopModel(
            ECommerceLogger.AnalyticsShopViewModel(item, pair.first, pair.second),
            ECommerceLogger.Companion.EcommerceLocationEnum.DEEPLINK.nameText,
            item.betterMerchantSponsoredCampaign,
            0,
            ECommerceLogger.Companion.EcommerceLocationEnum.DEEPLINK.nameText.lowercase(),
            "0"
        )
        scope.runOnUIThread {
            // The fifth argument is true here, while the loading path in Closure3 passes false and
            // no analytics model. The activity is wrapped in a WeakReference, so the presenter's
            // reference alone does not keep it from being collected.
            ShopPresenter.presentShop(
                shopChain,
                categoryId,
                productId,
                offerId,
                true,
                WeakReference(activity),
                segment = segment,
                msisdn = msisdn,
                synergies = synergies,
                couponCodes = couponCodes,
                latitude = latitude,
                longitude = longitude,
                shopAnalyticsModel = analyticsShopModel,
                viewScreen = selectedScreen
            )
        }
    }
}
