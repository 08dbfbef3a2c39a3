/*
 * Handles a shop tap in the search results by logging a "click_stores_discover" event, building an
 * e-commerce analytics model and then opening the shop through ShopPresenter. Only the
 * presentation step is moved to the UI thread, and the logging and model building run on whatever
 * dispatcher invokes this function.
 */
package gr.dorvovik.box.boxCode.fragments.search

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

/**
 * Callback logujący zdarzenie kliknięcia na sklep i otwierający sklep
 */
internal class DiscoverSearchVerticalFragmentShopClickedClosure(
    /** Pozycja na liście sklepów */
    private val position: Int?,
    /** Sklep */
    private val shop: ShopCellViewModel,
    /** Fragment */
    private val fragment: DiscoverSearchVerticalFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseUtilities.logEventWithParams(
            "click_stores_discover",
            FirebaseUtilities.getEventParametersOnProductOrOfferClick(
                position = position ?: 0,
                shopId = shop.shopId,
                shopTitle = shop.shopTitle,
                productId = null,
                productName = null,
                searchTerm = fragment.searchTerm,
                businessVertical = fragment.businessVertical.nameText
            )
        )
        // A source of exactly "Main Page" maps to MAINVIEW_SEARCH, and any other value, null
        // included, falls to DISCOVER_SEARCH.
        val ecommerceLocation: ECommerceLogger.Companion.EcommerceLocationEnum = when (fragment.source) {
            "Main Page" -> ECommerceLogger.Companion.EcommerceLocationEnum.MAINVIEW_SEARCH
            else -> ECommerceLogger.Companion.EcommerceLocationEnum.DISCOVER_SEARCH
        }

        val (mainCategory, secondCat) = shop.getMainAndSecondCategory()

        val analyticsShop = ECommerceLogger.AnalyticsShopViewModel(
            shop = shop,
            mainCategory = mainCategory,
            secondaryCategory = secondCat
        )
        // A null position becomes 0 both as a number and as a string, so position 3 gives 3 and
        // "3", while null gives 0 and "0".
        val ecmModel = ECommerceLogger.AnalyticsShopModel(
            analyticsShop, ecommerceLocation.nameText,
            shop.betterMerchantSponsoredCampaign,
            position ?: 0,
            fragment.businessVertical.nameText,
            position?.toString() ?: "0",
        )
        scope.runOnUIThread {
            // The activity is cast with as? and wrapped weakly, so a detached fragment or a host
            // that is not a BaseActivity passes a reference to null.
            ShopPresenter.presentShop(
                shopViewModel = shop,
                activity = WeakReference(fragment.activity as? BaseActivity),
                isFromSearch = true,
                shopAnalyticsModel = ecmModel

            )
        }
    }
}
