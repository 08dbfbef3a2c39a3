/*
 * Runs as a suspend callback when a shop is tapped on the homepage. It builds an analytics model
 * from the shop, its main and second category, the homepage location, its sponsored campaign and
 * the section slug, then opens the shop on the UI thread. The position is fixed at 1 and is passed
 * both as the number 1 and as the string "1".
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

internal class MyBoxFragmentShopClickedClosure(
    private val shop: ShopCellViewModel,
    private val sectionSlug: String,
    private val fragment: MyBoxFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val (main, second) = shop.getMainAndSecondCategory()
        val analyticsShop = ECommerceLogger.AnalyticsShopViewModel(shop, main, second)
        val analyticsModel =
            ECommerceLogger.AnalyticsShopModel(
                analyticsShop,
                ECommerceLogger.Companion.EcommerceLocationEnum.HOMEPAGE.nameText,
                shop.betterMerchantSponsoredCampaign, 1, sectionSlug, "1"
            )
        scope.runOnUIThread {
            // The safe cast means a missing activity or one that is not a BaseActivity yields a
            // weak reference to null instead of throwing.
            ShopPresenter.presentShop(shop, WeakReference(fragment.activity as? BaseActivity), shopAnalyticsModel = analyticsModel)
        }
    }
}
