/*
 * Defers opening a shop until invoked, holding the shop view model, analytics model and fragment
 * captured at creation.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel

import java.lang.ref.WeakReference

/**
 * Opens the shop presentation for a coupon's shop, carrying the analytics model.
 */
class MyBoxFragmentOnCouponClickedClosure1x3(
    private val shop: ShopCellViewModel,
    private val fragment: MyBoxFragment,
    private val analyticsShopModel: ECommerceLogger.AnalyticsShopModel
) : () -> Unit {
    override fun invoke() {
        // The activity is read at call time and wrapped weakly; if it is not a BaseActivity, the
        // safe cast yields null and the reference holds null.
        ShopPresenter.presentShop(
            shop,
            WeakReference((fragment.activity as? BaseActivity)),
            shopAnalyticsModel = analyticsShopModel
        )
    }
}
