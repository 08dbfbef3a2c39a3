/*
 * Opens a tapped shop through ShopPresenter, passing the shop, a weak reference to the hosting
 * activity and the prepared analytics model.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import java.lang.ref.WeakReference

internal class ShopPresentAction(
    private val shop: ShopCellViewModel,
    private val fragment: DiscoverGroceriesFragment,
    private val analyticsShopModel: ECommerceLogger.AnalyticsShopModel,
) : () -> Unit {
    override fun invoke() {
        ShopPresenter.presentShop(
            shop,
            WeakReference(fragment.activity as? BaseActivity),
            shopAnalyticsModel = analyticsShopModel
        )
    }
}
