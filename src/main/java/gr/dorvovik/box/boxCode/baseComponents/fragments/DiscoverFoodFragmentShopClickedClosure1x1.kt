/*
 * Opens a shop when invoked by passing its view model and analytics model to the shop presenter.
 * The fragment's activity goes in a weak reference; if it is null or not a BaseActivity, the
 * reference holds null.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import java.lang.ref.WeakReference

internal class DiscoverFoodFragmentShopClickedClosure1x1(
    private val shop: ShopCellViewModel,
    private val fragment: DiscoverFoodFragment,
    private val analyticsShopModel: ECommerceLogger.AnalyticsShopModel
) : () -> Unit {

    override fun invoke() {
        ShopPresenter.presentShop(
            shopViewModel = shop,
            activity = WeakReference(fragment.activity as? BaseActivity),
            shopAnalyticsModel = analyticsShopModel
        )
    }

}
