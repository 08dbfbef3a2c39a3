/*
 * Suspend closure for a tapped grocery shop cell: it logs a click event, builds an e-commerce
 * analytics model for the shop, then hands the shop presentation to ShopPresentAction through the
 * scope's runOnUIThread.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Bundle
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import kotlinx.coroutines.CoroutineScope

internal class DiscoverGroceriesFragmentShopClickedClosure(
    private val position: Int?,
    private val shop: ShopCellViewModel,
    private val fragment: DiscoverGroceriesFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = Bundle()
        // A null position is reported as 0, here and in every later use below.
        bundle.putInt("position", position ?: 0)
        bundle.putString("vertical", "groceries")
        FirebaseUtilities.logEventWithParams("click_stores_discover", bundle)
        // The pair's first and second entries feed the analytics view model together with the
        // shop.
        val categories = shop.getMainAndSecondCategory()
        // The creative name falls back to the groceries type name when the fragment has none, and
        // the position is sent both as an int and as text, so a null position gives 0 and "0".
        val analyticsModel = ECommerceLogger.AnalyticsShopModel(
            ECommerceLogger.AnalyticsShopViewModel(
                shop,
                categories.first,
                categories.second
            ),
            ECommerceLogger.Companion.EcommerceLocationEnum.DISCOVER.nameText,
            shop.betterMerchantSponsoredCampaign,
            position ?: 0,
            fragment.creativeNameMain ?: KmmBusinessTypeEnum.GROCERIES.nameText,
            (position ?: 0).toString()
        )

        // Presentation is handed to runOnUIThread on this scope instead of running directly inside
        // the coroutine.
        scope.runOnUIThread(ShopPresentAction(shop, fragment, analyticsModel))
    }
}
