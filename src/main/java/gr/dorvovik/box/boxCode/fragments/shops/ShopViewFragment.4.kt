package gr.dorvovik.box.boxCode.fragments.shops

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import gr.dorvovik.box.boxCode.activities.ShopInfoActivity
import gr.dorvovik.box.boxCode.adapters.ProductCategoriesActivityCallback
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.customViews.OrderTypeView
import gr.dorvovik.box.boxCode.dataLayer.databases.CartDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.CategoriesDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.ShopInfoModelExt
import gr.dorvovik.box.boxCode.events.ShopOrderHelperChangedEvent
import gr.dorvovik.box.boxCode.events.ShopSelectedEvent
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragmentDelegate
import gr.dorvovik.box.boxCode.fragments.order.ProgressBarInterFace
import gr.dorvovik.box.boxCode.helpers.ShopCollapseAnimationHelper
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopSuggestionBannersManager
import gr.dorvovik.box.boxCode.helpers.ShopTimeSlotHandler
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.models.enums.ShopIntegratorEnum
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.sanitisePhoneNumber
import gr.dorvovik.box.databinding.BoxFragmentShopViewBinding
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopViewFragment : BaseBindingFragment<BoxFragmentShopViewBinding>(),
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

    lateinit var shop: ShopModel

    lateinit var shopOrderHelper: ShopOrderHelper

    lateinit var shopMenuHelper: ShopMenuHelper

    private var isRealmInited: Boolean = false

    private var productListener: Job? = null
    private var cartListener: Job? = null

    private var deepLinkCouponCodes: java.util.ArrayList<String>? = null
    private var deepLinkSynergies: java.util.ArrayList<String>? = null
    private var deepLinkMsisdn: String? = null

    private var shopSuggestionBannerManager: ShopSuggestionBannersManager? = null

    private fun initSearchButton() {
        // E_FRESH shops without category display get no search button.
        if (ShopIntegratorEnum.getEnum(shop.chain) == ShopIntegratorEnum.E_FRESH && !ShopModelHelper.isMenuDisplayByCategory(
                shop
            )
        ) {
            getBinding()?.searchButton?.visibility = View.GONE
            return
        }

        // The listener receives the button, a 600 ms interval and this fragment.
        getBinding()?.searchButton?.let { searchButton ->
            searchButton.setOnClickListener(
                ShopViewFragmentInitSearchButtonInlinedSetOnSingleClickListenerDefaultClosure(searchButton, 600L, this)
            )
        }
        getBinding()?.searchButton?.visibility = View.VISIBLE
    }

    private fun initShareButton() {
    }

    private fun initShopSuggestionBannersManager() {
        // The banner manager shares this fragment's shopOrderHelper and is handed to the menu
        // helper.
        shopSuggestionBannerManager = ShopSuggestionBannersManager(shopOrderHelper = shopOrderHelper)
        shopMenuHelper.setShopSuggestionBannersManager(shopSuggestionBannerManager)
    }

    /**
     * Supermarket shops read the cart by supermarketGroup; other shops read it by collectionType.
     */
    private fun loadCartProductsFromRealm() {
        val flow =
            if (shopOrderHelper.shop.isSuperMarket) {
                loadSMCartProductsFromRealmDB()
            } else {
                loadCartProductsFromRealmDB()
            }

        // The returned job is kept in cartListener so the collection can be referenced later.
        cartListener = runOnIOThread(
            this,
            ShopViewFragmentLoadCartProductsFromRealmClosure(flow, this)
        )
    }


    private fun loadCartProductsFromRealmDB() = CartDatabase.loadCartProductsFromRealmDB(shop.collectionType)
    private fun loadCategoriesFromRealmDB() {
        shopOrderHelper.categoryResults = CategoriesDatabase.getSuperCategories(
            shop.collectionType
        )
    }

    private fun loadProductsFromRealmDB() {
        shopOrderHelper.productResults =
            ProductsDatabase.loadLocalProductsFromRealmDB(shop.collectionType)
    }

    /**
     * Products and categories are assigned to shopOrderHelper before the flow is collected, since
     * the collector reads productResults.
     */
    private fun loadProductsFromRealm() {
        if (shopOrderHelper.shop.isSuperMarket) {
            loadSMProductsFromRealmDB()
            loadSMCategoriesFromRealmDB()
        } else {
            loadProductsFromRealmDB()
            loadCategoriesFromRealmDB()
        }
        // Impressions are sent once, right after the results are assigned and before the first
        // flow emission.
        sendProductsImpressions()
        productListener = runOnIOThread(this) {
            shopOrderHelper.productResults?.asFlow()?.collect(ShopViewFragmentLoadProductsFromRealmClosure1x1(this@ShopViewFragment, this@runOnIOThread))
        }
    }

    private fun loadSMProductsFromRealmDB() {
        shopOrderHelper.productResults =
            ProductsDatabase.loadSMProductsFromRealmDB(shop.supermarketGroup)
    }

    private fun loadSMCartProductsFromRealmDB(): Flow<ResultsChange<CartProductModel>> {
        return CartDatabase.loadSMCartProductsFromRealmDB(shop.supermarketGroup)
    }

    private fun loadSMCategoriesFromRealmDB() {
        shopOrderHelper.categoryResults = CategoriesDatabase.getSuperCategoriesSM(
            shop.collectionType
        )
    }

    private fun measureToolbarAndInitCollapseAnimation() {
        // Sizes the toolbar once, after the first layout pass has measured its parts.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the sizing runs only once even though
                // global layout fires on every later pass.
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                if (getBinding()?.toolbar != null && getBinding()?.topBar != null) {
                    val layoutParams = getBinding()?.toolbar?.layoutParams as ViewGroup.MarginLayoutParams
                    // When the category strip is shown, the toolbar grows by its height minus its
                    // top padding; otherwise an 8dp gap is used, converted to pixels.
                    val extraSpaceHeight =
                        if (getBinding()?.categories?.visibility == View.VISIBLE) {
                            getBinding()?.categories?.height!! - getBinding()?.categories?.paddingTop!!
                        } else {
                            AmountUtils.convertDpToPixel(8f)
                        }

                    // The toolbar height is the title label height plus that extra space, e.g. a
                    // 60px title with a 100px category strip and 20px top padding gives 140px.
                    val toolbarHeight = getBinding()?.titleLabel?.height!! + extraSpaceHeight

                    // The top margin pushes the toolbar below the status bar so the two do not
                    // overlap.
                    layoutParams.topMargin = AmountUtils.getStatusBarHeight()
                    layoutParams.height = toolbarHeight
                    getBinding()?.toolbar?.layoutParams = layoutParams
                }
            }
        })

        ShopCollapseAnimationHelper.initListener(
            appBarShop = getBinding()?.appBarLayout,
            bgImageViewMock = getBinding()?.bgImageViewMock,
            searchButton = getBinding()?.searchButton,
            backButton = getBinding()?.backButton,
            shopTopBarBackground = getBinding()?.shopTopBarBackground,
            shopRecyclerBackground = getBinding()?.recyclerViewShadow?.root,
            preOrderContainer = getBinding()?.detailsContainer,
        )
    }

    /**
     * This runs on the main thread because it updates the order type view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    private fun onShopOrderHelperChangedEventReceived(event: ShopOrderHelperChangedEvent) {
        // The helper is swapped for the one in the event, so later reads of shopOrderHelper see
        // the new instance.
        shopOrderHelper = event.shopOrderHelper
        this.getBinding()?.orderTypeView?.update(shopOrderHelper)
    }

    private fun openShopInfoActivity(selectRatings: Boolean = false) {
        // The event is posted sticky so ShopInfoActivity can read the shop after it starts.
        EventBus.getDefault().postSticky(ShopSelectedEvent().apply { shopModel = shop })

        val intent = Intent(
            context,
            ShopInfoActivity::class.java
        )
        // SELECT_RATING tells the info screen whether to open on ratings; it defaults to false.
        intent.putExtra("SELECT_RATING", selectRatings)
        startActivity(intent)

        FirebaseUtilities.logEvent(
            "click_info_instore",
            Pair("store", shop.name)
        )
    }

    private fun prefillCoupon() {

        // The coupon is prefilled only when the deep link carried a phone number that equals the
        // logged-in user's sanitised number.
        if (deepLinkMsisdn.isNullOrEmpty()) return
        val userLoggedPhoneNumber = UserSingleton.sharedInstance.userMsisdn.sanitisePhoneNumber()
        if (deepLinkMsisdn != userLoggedPhoneNumber) {
            return
        }
        // A null result leaves the deep link codes in place. Any non-null result clears them
        // below, so the prompt is offered at most once per link.
        val coupons = shopMenuHelper.findShopCoupon(deepLinkSynergies, deepLinkCouponCodes)
            ?: return

        deepLinkCouponCodes = null
        deepLinkSynergies = null

        // One coupon is offered directly; several lead to a general prompt; an empty list shows
        // nothing.
        when (coupons.size) {
            0 -> return
            1 -> {
                val couponModel = coupons.firstOrNull() ?: return
                showAlertForPreselectedCoupon(couponModel)
            }

            else -> {
                showAlertForManyAvailableCoupons()
            }
        }
    }




    private fun prepareData() {
        // A positive supermarketGroup marks a shop whose cart is also checked by group, so both
        // keys are passed on reset.
        if (shop.supermarketGroup > 0) {
            ShopInfoModelExt.resetCartIfNeeded(shop.collectionType, shop.supermarketGroup)
        } else {
            ShopInfoModelExt.resetCartIfNeeded(shop.collectionType)
        }
        // The cart is reset before its listener starts, so the first emission reflects the reset
        // cart.
        loadCartProductsFromRealm()

        // Shops that display the menu by category skip the product load here, so loading is hidden
        // and deep links are handled right away.
        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            hideLoadingViewIfNeeded(arrayListOf())
            handleDeepLinkActionsIfNeeded()
            checkForPreviousOrder()
        } else {
            loadProductsFromRealm()
        }

        // This is set after every load step has started, not when the data has arrived.
        isRealmInited = true
    }
}
