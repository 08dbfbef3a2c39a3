/*
 * Does the same work as the fixed-position shop click, but reports the caller's position in the
 * analytics model. It derives the shop's main and second category, builds the homepage analytics
 * model and opens the shop on the UI thread.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

internal class MyBoxFragmentShopClickedClosure2(
    private val shop: ShopCellViewModel,
    private val position: Int?,
    private val sectionSlug: String,
    private val fragment: MyBoxFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val (main, second) = shop.getMainAndSecondCategory()
        val analyticsShop = ECommerceLogger.AnalyticsShopViewModel(shop, main, second)
        // A null position becomes 0 in both fields, so null gives 0 and "0", and 3 gives 3 and
        // "3".
        val analyticsModel =
            ECommerceLogger.AnalyticsShopModel(
                analyticsShop,
                ECommerceLogger.Companion.EcommerceLocationEnum.HOMEPAGE.nameText,
                shop.betterMerchantSponsoredCampaign, position ?: 0,
                sectionSlug, "${position ?: 0}"
            )
        scope.runOnUIThread {
            // A detached fragment or a non-BaseActivity host gives a weak reference to null here
            // rather than an exception.
            ShopPresenter.presentShop(shop, WeakReference(fragment.activity as? BaseActivity), shopAnalyticsModel = analyticsModel)
        }
    }
}
