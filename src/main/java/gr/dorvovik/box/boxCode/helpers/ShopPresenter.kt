/*
 * Opens the shop screen for a shop given as a cell view model, an id or a loaded model, and hands
 * the screen its inputs through sticky EventBus events. The view-model overload calls the id
 * overload. The id overload loads the shop from the database on an IO thread, builds the analytics
 * model and then calls the model overload. The model overload switches to the UI thread and calls
 * launchShopActivity, which posts the inputs before starting the activity. Each public overload
 * returns silently if the weakly held activity is gone.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Intent
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.ShopActivity
import gr.dorvovik.box.boxCode.activities.ShopInputModel
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger.AnalyticsShopModel
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger.AnalyticsShopViewModel
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

object ShopPresenter {

    private fun launchShopActivity(
        shop: ShopModel,
        previousFriendlyId: String?,
        categoryId: String?,
        productId: String?,
        offerId: String?,
        analyticsModel: AnalyticsShopModel?,
        hasValidAddress: Boolean,
        segment: String?,
        isFromSearch: Boolean,
        msisdn: String?,
        synergies: ArrayList<String>?,
        couponCodes: ArrayList<String>?,
        latitude: Double?,
        longitude: Double?,
        viewScreen: ShopInputModel.Screen,
        activity: BaseActivity
    ) {
        // ShopInputModel wraps a fresh ShopCellViewModel built from the shop plus every navigation
        // argument; postSticky keeps the latest event of each type, so the screen can still read
        // it after it registers.
        with(ShopCellViewModel.getItem(shop)) {
            EventBus.getDefault().postSticky(
                ShopInputModel(
                    this,
                    previousFriendlyId,
                    categoryId,
                    productId,
                    offerId,
                    analyticsModel,
                    hasValidAddress,
                    segment,
                    isFromSearch,
                    msisdn,
                    synergies,
                    couponCodes,
                    latitude,
                    longitude,
                    viewScreen
                )
            )
        }
        // The apply block runs while the Intent is being built, so the shop itself is posted
        // sticky after the input model and before startActivity is called.
        activity.startActivity(Intent(activity, ShopActivity::class.java).apply {
            EventBus.getDefault().postSticky(shop)
        })
    }

    fun presentShop(
        shopViewModel: ShopCellViewModel,
        activity: WeakReference<BaseActivity>,
        productId: String? = null,
        offerId: String? = null,
        isFromSearch: Boolean = false,
        shopAnalyticsModel: AnalyticsShopModel? = null
    ) {
        // Returns early without a live activity; otherwise only the shop id is passed on, so the
        // shop is reloaded from the database. A null analytics model gives location "", position 0
        // and creative name "".
        if (activity.get() == null) return
        presentShop(
            shopId = shopViewModel.id,
            activity = activity,
            productId = productId,
            offerId = offerId,
            isFromSearch = isFromSearch,
            location = shopAnalyticsModel?.locationId.getOrEmpty(),
            position = shopAnalyticsModel?.index ?: 0,
            creativeName = shopAnalyticsModel?.creativeName.getOrEmpty()
        )
    }

    fun presentShop(
        shopId: String,
        activity: WeakReference<BaseActivity>,
        productId: String? = null,
        offerId: String? = null,
        previousFriendlyId: String? = null,
        isFromSearch: Boolean = false,
        location: String,
        position: Int,
        creativeName: String,
        creativeSlot: String? = null,
        itemListName: String? = null
    ) {
        if (activity.get() == null) return
        // The database read runs off the UI thread; if no shop has this id, nothing is opened and
        // the caller is not told.
        runOnIOThreadWithLogger {
            ShopsDatabase.getShopById(shopId)?.let { shop ->
                val shopVM = ShopCellViewModel.getItem(shop)
                val (mainCategoryName, categoryName) = shopVM.getMainAndSecondCategory(
                    shop
                )
                val uniAnalyticsShopViewModel = AnalyticsShopViewModel(
                    shopVM,
                    mainCategoryName, categoryName
                )
                // creativeSlot falls back to the position as text, so position 3 with no slot
                // gives "3".
                val shopAnalyticsModel = AnalyticsShopModel(
                    uniAnalyticsShopViewModel,
                    location,
                    shopVM.betterMerchantSponsoredCampaign,
                    position,
                    creativeName,
                    creativeSlot ?: position.toString(),
                    itemListName
                )
                // This call leaves hasValidAddress at its default of true and the screen at MENU;
                // the activity is checked again there, since it may be gone once the IO work
                // finishes.
                presentShop(
                    shop,
                    productId = productId,
                    offerId = offerId,
                    previousFriendlyId = previousFriendlyId,
                    activity = activity,
                    shopAnalyticsModel = shopAnalyticsModel,
                    isFromSearch = isFromSearch
                )
            }
        }
    }

    fun presentShop(
        shop: ShopModel,
        categoryId: String? = null,
        productId: String? = null,
        offerId: String? = null,
        hasValidAddress: Boolean = true,
        activity: WeakReference<BaseActivity>,
        previousFriendlyId: String? = null,
        segment: String? = null,
        msisdn: String? = null,
        synergies: ArrayList<String>? = null,
        couponCodes: ArrayList<String>? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        shopAnalyticsModel: AnalyticsShopModel? = null,
        isFromSearch: Boolean = false,
        viewScreen: ShopInputModel.Screen = ShopInputModel.Screen.MENU
    ) {
        // The strong reference taken here is captured by the UI-thread lambda until the launch
        // runs.
        val activityObj = activity.get() ?: return
        activityObj.runOnUiThread {
            launchShopActivity(
                shop = shop,
                previousFriendlyId = previousFriendlyId,
                categoryId = categoryId,
                productId = productId,
                offerId = offerId,
                analyticsModel = shopAnalyticsModel,
                hasValidAddress = hasValidAddress,
                segment = segment,
                isFromSearch = isFromSearch,
                msisdn = msisdn,
                synergies = synergies,
                couponCodes = couponCodes,
                latitude = latitude,
                longitude = longitude,
                viewScreen = viewScreen,
                activity = activityObj
            )
        }
    }
}
