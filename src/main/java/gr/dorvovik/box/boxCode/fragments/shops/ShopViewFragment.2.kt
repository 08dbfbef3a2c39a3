package gr.dorvovik.box.boxCode.fragments.shops

import android.view.View
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.ShopInputModel
import gr.dorvovik.box.boxCode.adapters.ProductCategoriesActivityCallback
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.customViews.OrderTypeView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.ProductRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository.RepositoryResult
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopAvailabilityResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopRatingsResponse
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragmentDelegate
import gr.dorvovik.box.boxCode.fragments.order.ProgressBarInterFace
import gr.dorvovik.box.boxCode.helpers.CartManager
import gr.dorvovik.box.boxCode.helpers.ShopDelay
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderDelayHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopSuggestionBannersManager
import gr.dorvovik.box.boxCode.helpers.ShopTimeSlotHandler
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils.enableScrolling
import gr.dorvovik.box.databinding.BoxFragmentShopViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.lang.ref.WeakReference
import timber.log.Timber

class ShopViewFragment : BaseBindingFragment<BoxFragmentShopViewBinding>(),
    ShopMenuHelper.ShopMenuHelperDelegate, ProductAllergiesListener,
    CartReviewFragmentDelegate, CategoriesBottomSheet.CategoriesDialogListener,
    ProductCategoriesActivityCallback, ShopViewAnimationHelperCallback,
    ShopSearchFragment.ShopSearchFragmentCallback, ShopMenuSuggestionsAdapter.SuggestionCallback,
    ProgressBarInterFace, ShopTimeSlotHandler.OnShopTimeSlotHandlerListener,
    OrderTypeView.OrderTypeListener, ShopMenuCategoriesAdapter.ShopMenuCategoriesListener {


    /**
     * Created on first access under a lock, so concurrent first reads share one instance.
     */
    private val ordersRepository: OrdersRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ShopViewFragmentSpecialInlinedInjectDefaultClosure(this, null, null)
    )


    companion object

    /* View */
    private var daasAlertMessage: String? = null

    /* Data */
    lateinit var shop: ShopModel
    /**
     * Null whenever shopRatingsResponse has not been loaded.
     */
    private val shopRatings: ArrayList<RatingModel>?
        get() = shopRatingsResponse?.allRatings
    var shopSuggestionBannerManager: ShopSuggestionBannersManager? = null
    var shopRatingsResponse: GetShopRatingsResponse? = null

    /**
     * Only this class can reassign the adapter; outside code reads it only.
     */
    lateinit var adapter: ShopProductsAdapter
        private set

    lateinit var shopOrderHelper: ShopOrderHelper

    lateinit var shopMenuHelper: ShopMenuHelper

    lateinit var cartManager: CartManager

    /* Actions */
    private var shouldGoToCart = false
    private var isLoadingComplete = false

    /**
     * MENU means no follow-up screen is pending; REVIEWS and DETAILS are handled once by
     * handleDeepLinkActionsIfNeeded.
     */
    var viewScreen = ShopInputModel.Screen.MENU

    var selectedProductId: String? = null
    var selectedCategoryId: String? = null
    var selectedOfferId: String? = null

    private fun initCartManager() {
        val baseActivity = activity as? BaseActivity
        // Holds the activity through a WeakReference so the CartManager does not keep a finished
        // activity alive; shop and shopOrderHelper must be assigned before this call.
        cartManager = CartManager(WeakReference(baseActivity), shop, shopOrderHelper)
    }

    fun getDataFromAPI() {
        // On success loading is marked complete; on failure the hosting activity is finished.
        ShopInitializer.initialize(
            this,
            shopOrderHelper,
            shopMenuHelper,
            shopSuggestionBannerManager,
            adapter,
            ShopViewFragmentGetDataFromAPIClosure(this),
            {
                isLoadingComplete = true
                checkUserSegmentFromDeepLink()
            },
            {
                activity?.finish()
            }
        )
    }

    fun handleDeepLinkActionsIfNeeded() {
        // Only the first matching branch runs, so a product id wins over an offer id, and an offer
        // id over a category id; the screen value is used only when no id is set.
        when {
            selectedProductId.isNotNullOrEmpty() -> {
                // The elvis fallback is never reached, because the branch condition already ruled
                // out null.
                deepLinkToProduct(selectedProductId ?: "")
            }
            selectedOfferId.isNotNullOrEmpty() -> {
                deepLinkToOffer(selectedOfferId ?: "")
            }
            selectedCategoryId.isNotNullOrEmpty() -> {
                deepLinkToCategory(selectedCategoryId ?: "")
            }
            viewScreen == ShopInputModel.Screen.REVIEWS -> {
                binding?.ratingContainer?.performClick()
                // Reset to MENU so a later call does not reopen the reviews view a second time.
                viewScreen = ShopInputModel.Screen.MENU
            }
            viewScreen == ShopInputModel.Screen.DETAILS -> {
                binding?.boxView?.performClick()
                // Reset to MENU so a later call does not reopen the details view a second time.
                viewScreen = ShopInputModel.Screen.MENU
            }
        }
    }

    /**
     * The view is refreshed before the branch runs, so both the cart navigation and the alerts
     * check see the updated products.
     */
    fun handleCartChange(productToCheck: CartProductModel, hasWeighedProduct: Boolean) {
        updateViewWithProducts(true)
        when {
            shouldGoToCart -> {
                // Cleared before navigation so that one request opens the cart only once; later
                // cart changes go to the alerts check.
                shouldGoToCart = false
                presentCartFragment()
            }
            else -> {
                checkForProductsAlerts(hasWeighedProduct, productToCheck)
            }
        }
    }

    fun getSpecificProductDetails(productId: String) {
        val shop = this.shop
        ProductRepository.getProduct(productId, shop, { product, type: RepositoryResult, message: ErrorWrapperModel?, errorWrapperModel: ErrorWrapperModel? ->
            when (type) {
                RepositoryResult.Remote -> {
                    // A remote result with a null product is logged as a success but opens
                    // nothing.
                    if(product != null) {
                        openMakeYourOwn(product)
                    }
                    Timber.d("success response")
                }
                RepositoryResult.Error -> {
                    // For a client-side Error the message parameter is shown, and for ServerError
                    // errorWrapperModel is shown; the positive action is built with the same
                    // productId.
                    this.handleError(
                        message,
                        positiveAction = ShopViewFragmentGetSpecificProductDetailsClosure1x2(this, productId),
                        hideAction = true,
                        negativeAction = ShopViewFragmentGetSpecificProductDetailsClosure1x1
                    )
                }
                RepositoryResult.ServerError -> {
                    this.handleError(
                        errorWrapperModel,
                        positiveAction = ShopViewFragmentGetSpecificProductDetailsClosure1x4(this, productId),
                        hideAction = true,
                        negativeAction = ShopViewFragmentGetSpecificProductDetailsClosure1x3
                    )
                }
                else -> {
                }
            }
        })
    }
    fun getSpecificOfferDetails(offerId: String) {
        val shop = this.shop
        ProductRepository.getOffer(offerId, shop, {
            product, type: RepositoryResult, message: ErrorWrapperModel?, errorWrapperModel: ErrorWrapperModel? ->
            when (type) {
                RepositoryResult.Remote -> {
                    if(product != null) {
                       openMakeYourOwn(product)
                        }
                    Timber.d("success response")
                }
                RepositoryResult.Error -> {
                    // Same handling as getSpecificProductDetails, but for offers; the retry action
                    // is built with offerId.
                    this.handleError(
                        message,
                        positiveAction = ShopViewFragmentGetSpecificOfferDetailsClosure1x2(this, offerId),
                        hideAction = true,
                        negativeAction = ShopViewFragmentGetSpecificOfferDetailsClosure1x1
                    )
                }
                RepositoryResult.ServerError -> {
                    this.handleError(
                        errorWrapperModel,
                        positiveAction = ShopViewFragmentGetSpecificOfferDetailsClosure1x4(this, offerId),
                        hideAction = true,
                        negativeAction = ShopViewFragmentGetSpecificOfferDetailsClosure1x3
                    )
                }
                else -> {
                }
            }
        })
    }

    private fun handleShopAvailability(shopAvailabilityResponse: GetShopAvailabilityResponse) {
        // When the new availability equals the current shopDelay, only the notifications are
        // refreshed; the delay check and the orderTypeView update are skipped.
        if (shopAvailabilityResponse.checkEquality(shopOrderHelper.shopDelay)) {
            showNotifications()
            return
        }
        when (val shopState = ShopOrderDelayHelper.checkAvailability(shopAvailabilityResponse, shopOrderHelper)) {
            is ShopDelay.DelayWithTimeSlot -> {
                daasAlertMessage = shopState.message
                showNotifications()
                binding?.orderTypeView?.update(shopOrderHelper)
            }
            is ShopDelay.DelayWithoutTimeslot -> {
                daasAlertMessage = shopState.message
                showNotifications()
                binding?.orderTypeView?.update(shopOrderHelper)
            }
            is ShopDelay.TimeSlotNotFound -> {
                val myMessage =  shopState.message

                displayAlert(
                        message = myMessage,
                        positiveActionTitle = MR.strings.view_other_stores.getStringRes(),
                        positiveAction = {
                            DeepLinkManager.sharedInstance.parseDeepLink(
                                "foodbox://app/shops",
                                ShopViewFragmentHandleShopAvailabilityClosure2x1(this)
                            )
                        },
                        negativeActionTitle = MR.strings.ok_text.getStringRes(),
                        negativeAction = {
                            shopOrderHelper.doesNotAllowsOrderDueToDaasDelay = true
                        }
                )
            }
            is ShopDelay.ShopWithOutDelay -> {
                showNotifications()
            }
        }
    }

    private fun hideLoadingView() {
        binding?.emptyState?.let {
            ViewUtils.startStopWithVisibilityWithBG(it, false)
        }
        binding?.shimmerFrameLayout?.visibility = View.GONE
        binding?.detailsContainer?.let {
            it.setFullOpacity()
        }
        binding?.appBarLayout?.let {
            it.enableScrolling()
        }

        // Runs after the empty state and shimmer are hidden and app-bar scrolling is enabled, so
        // the toolbar is measured in its final visible layout.
        measureToolbarAndInitCollapseAnimation()
        updateContainerVisible()
    }

    fun hideLoadingViewIfNeeded(shopProducts: ArrayList<ProductModel>) {
        // Callers may run this before initialisation completes; it is a no-op until the
        // ShopInitializer success callback sets isLoadingComplete, which then runs
        // checkUserSegmentFromDeepLink.
        if (isLoadingComplete.not()) return

        // Menus shown by category wait for the adapter's isDataReady; older menus need at least
        // one product that counts.
        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            hideLoadingViewIfNeededNew()
            return
        }
        hideLoadingViewIfNeededOld(shopProducts)
    }

    private fun hideLoadingViewIfNeededNew() {
        // The adapter is lateinit and may not be assigned yet when products arrive; reading it
        // early would throw UninitializedPropertyAccessException.
        if (!this::adapter.isInitialized) return
        if (adapter.isDataReady) {
            hideLoadingView()
            updateViewWithProducts()
        }
    }

    private fun hideLoadingViewIfNeededOld(shopProducts: ArrayList<ProductModel>) {
        val products = ArrayList<ProductModel>()
        for (shopProduct in shopProducts) {
            // Products with these two ids never count toward "has products", so a menu holding
            // only them keeps the loading view shown and the categories button uninitialised.
            if (shopProduct.id == "diyBoxaki" || shopProduct.id == "coca_cola_days") {
                continue
            }
            products.add(shopProduct)
        }
        if (products.isNotEmpty()) {
            hideLoadingView()
            initCategoriesButton()
        }
    }



    private fun initBackButton() {
        binding?.backButton?.let {
            // The click listener is built with a 600 ms interval, which is meant to ignore
            // repeated taps on the back button.
            it.setOnClickListener(ShopViewFragmentInitBackButtonInlinedSetOnSingleClickListenerDefaultClosure(it, 600L, this))
        }
    }

    private fun initButtonActions() {
        initShareButton()
        initSearchButton()
        initInfoButton()
        initRatingButton()
        binding?.boxView?.setOnClickListener {
            openShopInfo()
        }
    }

}
