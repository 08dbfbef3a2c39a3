package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.adapters.ProductCategoriesActivityCallback
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.customViews.OrderTypeView
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getParentCategory
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragment
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragmentDelegate
import gr.dorvovik.box.boxCode.fragments.order.ProgressBarInterFace
import gr.dorvovik.box.boxCode.helpers.CartManager
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopSuggestionBannersManager
import gr.dorvovik.box.boxCode.helpers.ShopTimeSlotHandler
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.BoxFragmentShopViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import io.realm.kotlin.ext.isValid
import timber.log.Timber

class ShopViewFragment :
    BaseBindingFragment<BoxFragmentShopViewBinding>(),
    ShopMenuHelper.ShopMenuHelperDelegate,
    ProductAllergiesListener,
    CartReviewFragmentDelegate,
    CategoriesBottomSheet.CategoriesDialogListener,
    ProductCategoriesActivityCallback,
    ShopViewAnimationHelperCallback,
    ShopSearchFragment.ShopSearchFragmentCallback,
    ShopMenuSuggestionsAdapter.SuggestionCallback,
    ProgressBarInterFace,
    ShopTimeSlotHandler.OnShopTimeSlotHandlerListener,
    OrderTypeView.OrderTypeListener,
    ShopMenuCategoriesAdapter.ShopMenuCategoriesListener {
    var cartManager: CartManager? = null
    lateinit var shopMenuHelper: ShopMenuHelper
    lateinit var shopOrderHelper: ShopOrderHelper
    lateinit var shop: ShopModel
    private var sendFirebaseProductImpressions = false
    private var isFromSearch = false

    private var shopSuggestionBannerManager: ShopSuggestionBannersManager? = null
    private var modifiedProducts = arrayListOf<String>()

    internal fun presentCartFragment() {
        shopOrderHelper.sendCartEvent()
        val instance =
            CartReviewFragment.getInstance(shopOrderHelper, shopMenuHelper, getShopRatings(), cartManager, shopSuggestionBannerManager, this)
        // The modified-products list is cleared each time the cart is shown, so it only tracks
        // changes made since the last cart presentation.
        modifiedProducts.clear()
        this@ShopViewFragment.startFragmentAsPopUp(instance, "cartReviewFragment")
    }

    
    private fun resetProductsIfNeeded() {
        val shopInfo = ShopsDatabase.getShopInfoModel(shop.collectionType)
        // A missing shop info record counts as timestamp 0, so any positive reset timestamp on the
        // shop clears its cached products; equal timestamps keep them.
        if ((shopInfo?.resetTimestamp ?: 0L) < shop.resetTimeStamp) {
            ProductsDatabase.deleteProductsSync(shop)
        }
    }

    internal fun sendProductsImpressions() {
        runOnIOThread {
            try {
                // The flag makes impressions go out at most once per fragment instance, and
                // supermarket shops never send them.
                if (!sendFirebaseProductImpressions && !shopOrderHelper.shop.isSuperMarket) {
                    // Returning before the flag is set lets a later call retry once product
                    // results have loaded.
                    if (shopOrderHelper.productResults.isNullOrEmpty()) {
                        return@runOnIOThread
                    }

                    // The flag is set before the list is built, so if building or sending throws,
                    // impressions are not retried.
                    sendFirebaseProductImpressions = true
                    val analyticsProductModels = shopOrderHelper.productResults?.mapNotNull {
                        // Null entries and objects failing isValid() are dropped, since a deleted
                        // Realm object cannot be read safely; the resulting list may be empty yet
                        // is still sent.
                        if (it != null && it.isValid()) {
                            ECommerceLogger.AnalyticsProductModel(
                                it,
                                it.price.toInt(),
                                it.quantity,
                                0,
                                shop.name,
                                null,
                                null,
                                null,
                                it.brand ?: "",
                                it.cuisine?.getParentCategory()?.name.orEmpty(),
                                shop.chain
                            )
                        } else {
                            null
                        }
                    }

                    analyticsProductModels?.let {
                        ECommerceLogger.sendProductImpressions(
                            ArrayList(it),
                            shopOrderHelper.analyticsShopModel,
                            shop
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                DSQApplication.LogNonFatalIssue("doWithLogger", e)
            }
        }
    }

    private fun sendSourceEvent() {
        val no = getStringRes(MR.strings.no_text)

        // The event carries the localized yes/no text, so its value depends on the app language.
        val value = if (isFromSearch) {
            getStringRes(MR.strings.yes_text)
        } else {
            no
        }
        val shopInfoBundle = Bundle()
        shopInfoBundle.putString("is_from_search", value)
        FirebaseUtilities.logEventWithParams("shop_presented", shopInfoBundle)
    }

    private fun setBoxShopInfoView() {
        val shopInfo = ShopModelHelper.getFullInfo(shop.info, shop.deliveryFees, shop.minimumAllowedDeliveryOrderTotalPrice)
        // The info view is shown only when the combined info, delivery fee and minimum-order text
        // is non-empty; otherwise it takes no space.
        if (shopInfo.isNotNullOrEmpty()) {
            binding?.boxShopInfoView?.setText(shopInfo!!)
            binding?.boxShopInfoView?.visibility = View.VISIBLE
        } else {
            binding?.boxShopInfoView?.visibility = View.GONE
        }
    }

    private fun setupCartView() {
        // The cart button starts disabled.
        binding?.cartContainer?.apply {
            setButtonEnabled(false)
        }
        // Clicks on the cart are throttled to one per 600 ms; if the binding is already gone, no
        // listener is set.
        binding?.cartContainer?.setOnClickListener(
            ShopViewFragmentSetupCartViewInlinedSetOnSingleClickListenerDefaultClosure(binding?.cartContainer ?: return, 600L, this)
        )
    }

    private fun setupEmptyState() {
        binding?.shimmerFrameLayout?.visibility = View.VISIBLE
        binding?.emptyState?.let { ViewUtils.startStopWithVisibilityWithBG(it, true) }
        updateContainerVisible()
    }

    private fun setupShopMenuHelper() {
        shopMenuHelper.setup(this)
    }

    private fun setupTopMargins() {
        (binding?.backButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Both top margins equal the status bar height so the controls sit below it.
            it.topMargin = AmountUtils.getStatusBarHeight()
            binding?.backButton?.layoutParams = it
        } ?: return
        (binding?.titleLabel?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = AmountUtils.getStatusBarHeight()
            binding?.titleLabel?.layoutParams = it
        }
    }

    private fun setupView() {
        setupCartView()
        setupShopMenuHelper()

        // Shops showing the menu by category hide the category and subcategory lists; the others
        // build category chips and their shadow.
        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            binding?.categories?.visibility = View.GONE
            binding?.productSubCategoryRecyclerView?.visibility = View.GONE
        } else {
            initProductCategories()
            //Set shadow to productCategoryRecyclerView.
            initCategoriesRecyclerShadow(binding?.productCategoryRecyclerView)
        }
        initRecyclerView()
        initBackButton()
        //Set shadow to productCategoryRecyclerView.
        initCategoriesRecyclerShadow(binding?.productCategoryRecyclerView)
        initShopSuggestionBannersManager()
    }

    private fun showAlertForManyAvailableCoupons() {
        displayAlert(
            getStringRes(MR.strings.you_have_multiple_discounts),
            getStringRes(MR.strings.shop_offers_multiple_discounts),
            ShopViewFragmentShowAlertForManyAvailableCouponsClosure
        )
    }

    private fun showAlertForPreselectedCoupon(coupon: KmmCouponModel) {
        var hasDiscount = false

        // An empty disabledText means the coupon is usable; only then is it stored as the
        // preselected coupon for checkout.
        if (coupon.disabledText.isEmpty()) {
            hasDiscount = true
        }
        if (hasDiscount) {
            OrderOptionsSingleton.getSharedInstance()
                .setPreselectedCoupon(KmmPreselectionCoupon(coupon.maskedCode, coupon.dummy), null)
        }

        val title = if (hasDiscount) {
            getStringRes(MR.strings.you_have_a_discount)
        } else {
            getStringRes(MR.strings.no_discount_available)
        }
        // The minimum-order message is used only when the coupon applies and its minimum is above
        // zero; a null minimum counts as zero.
        val message = if ((coupon.minimumPrice ?: 0) > 0 && hasDiscount) {
            getStringRes(
                MR.strings.coupon_added_last_step_with_min_order,
                AmountUtils.toPrice(coupon.minimumPrice ?: 0, 0, 2, true, false)
            )
        } else if (hasDiscount) {
            getStringRes(MR.strings.coupon_added_last_step)
        } else {
            // For an unusable coupon, its disabledText is shown as the reason and the user may
            // still order.
            getStringRes(MR.strings.order_from_store_anyway, coupon.disabledText)
        }

        this.displayAlert(
            title,
            message,
            ShopViewFragmentShowAlertForPreselectedCouponClosure,
            null,
            null,
            false,
            false,
            null,
            null,
            null,
            null,
            false
        )
    }

    private fun showCategoryShadow(showShadow: Boolean) {
        if (showShadow) {
            binding?.categoryShadow?.visibility = View.VISIBLE
        } else {
            binding?.categoryShadow?.visibility = View.GONE
        }
    }
}
