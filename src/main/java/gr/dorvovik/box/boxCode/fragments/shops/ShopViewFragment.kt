/*
 * Shows one shop's menu screen and keeps it in step with the cart, the product store and the
 * delivery availability of the selected address. getInstance fills the shop, the deep-link fields
 * and the two helpers, shopOrderHelper and shopMenuHelper. onViewCreated builds the header,
 * category strips, product list and cart button. When getDataFromAPI finishes, isLoadingComplete
 * is set and the deep-link segment check leads to initData, which resets the cart if needed,
 * starts the Realm collectors and acts on any pending deep link. Menus displayed by category open
 * each category in its own pop-up, while flat menus scroll one list kept in step with the category
 * strip by ShopAnimationHelper.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.activities.ShopInputModel
import gr.dorvovik.box.boxCode.activities.addresses.AddressActivityModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressActivity
import gr.dorvovik.box.boxCode.adapters.ProductCategoriesActivityCallback
import gr.dorvovik.box.boxCode.adapters.ProductCategoryAdapter
import gr.dorvovik.box.boxCode.adapters.ProductSubCategoryAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.components.MessageData
import gr.dorvovik.box.boxCode.customViews.OrderTypeView
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isOnlyForTakeaway
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.status
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.AvailabilityOrigin
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopRatingsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragmentDelegate
import gr.dorvovik.box.boxCode.fragments.order.ProgressBarInterFace
import gr.dorvovik.box.boxCode.helpers.CartManager
import gr.dorvovik.box.boxCode.helpers.CartProductNotificationHelper
import gr.dorvovik.box.boxCode.helpers.ShopAnimationHelper
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopSuggestionBannersManager
import gr.dorvovik.box.boxCode.helpers.ShopTimeSlotHandler
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.helpers.runOnDefaultWithResInMain
import gr.dorvovik.box.boxCode.models.enums.MyBoxDeliverTime
import gr.dorvovik.box.boxCode.models.enums.SegmentName
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.sanitisePhoneNumber
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.databinding.BoxFragmentShopViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlinx.coroutines.Job
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.ProductRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository.RepositoryResult
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopAvailabilityResponse
import gr.dorvovik.box.boxCode.helpers.ShopDelay
import gr.dorvovik.box.boxCode.helpers.ShopOrderDelayHelper
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils.enableScrolling
import gr.dorvovik.box.boxCode.utils.ViewUtils.disableScrolling
import gr.dorvovik.box.boxCode.utils.ViewUtils.startStopWithVisibilityWithBG
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import java.lang.ref.WeakReference
import timber.log.Timber
import android.view.Gravity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import java.util.ArrayList
import android.view.ViewGroup
import android.view.ViewTreeObserver
import gr.dorvovik.box.boxCode.activities.ShopInfoActivity
import gr.dorvovik.box.boxCode.dataLayer.databases.CartDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.CategoriesDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.ShopInfoModelExt
import gr.dorvovik.box.boxCode.events.ShopOrderHelperChangedEvent
import gr.dorvovik.box.boxCode.events.ShopSelectedEvent
import gr.dorvovik.box.boxCode.helpers.ShopCollapseAnimationHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.models.enums.ShopIntegratorEnum
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.flow.Flow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.os.Bundle
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getParentCategory
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragment
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon
import io.realm.kotlin.ext.isValid
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel
import android.app.Activity
import android.widget.ImageView
import gr.dorvovik.box.boxCode.activities.ShopActivity
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CanDeliverToCoordsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ShopModelTransformer
import gr.dorvovik.box.boxCode.events.CheckAddressEvent
import gr.dorvovik.box.boxCode.events.DaasDelayTriggered
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.utils.makeAPhoneCall
import gr.dorvovik.box.boxCode.viewModels.BoxViewModel
import gr.valdato.kmmsharedmodule.MR.strings
import gr.dorvovik.box.boxCode.dataLayer.repositories.CouponsRepository
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.events.ShouldGoToCart
import gr.dorvovik.box.boxCode.events.UpdateSuggestionsEvent
import gr.dorvovik.box.boxCode.fragments.coupons.CouponInfoBottomSheet
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.FacebookUtilities
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import org.joda.time.DateTime
import android.content.res.ColorStateList
import gr.dorvovik.box.boxCode.baseComponents.fragments.OrdersFragment
import gr.dorvovik.box.boxCode.fragments.order.MYOBottomSheet
import gr.dorvovik.box.boxCode.fragments.order.MYOOfferFragment
import gr.dorvovik.box.boxCode.fragments.order.MYOProductFragment
import gr.dorvovik.box.boxCode.listeners.PreviousOrderListener
import gr.dorvovik.box.boxCode.tokens.blackScheme
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import android.view.LayoutInflater
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments.ShowInfoBottomSheet
import gr.dorvovik.box.boxCode.fragments.order.DrinkSuggestionDialogFragment
import gr.dorvovik.box.boxCode.fragments.order.ProductsSuggestionDialogFragment
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.singletons.SuggestionDialogSingleton
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType


class ShopViewFragment:
    BaseBindingFragment<BoxFragmentShopViewBinding>(true),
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


    /**
     * Created on first access; the SYNCHRONIZED mode lets only one thread run the initializer, so
     * concurrent first reads share one repository. showPreviousOrder is its only user here.
     */
    private val ordersRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShopViewFragmentSpecialInlinedInjectDefaultClosure(this, null, null))

    /**
     * Assigned in initRecyclerView and passed on to ShopAnimationHelper, so it must be set before
     * that helper is built.
     */
    private lateinit var layoutManager: SafeLinearLayoutManager

    /**
     * Pending deep-link targets set by getInstance. handleDeepLinkActionsIfNeeded checks the
     * product id first, then the offer id, then the category id, and acts on at most one of them
     * per call.
     */
    internal var selectedCategoryId: String? = null
    internal var selectedProductId: String? = null
    internal var selectedOfferId: String? = null
    /**
     * Read by handleCartChange: when true, the next cart change opens the cart instead of showing
     * product alerts, and the flag is reset first so this happens once.
     */
    private var shouldGoToCart: Boolean = false
    /**
     * Running sum of horizontal scroll on the category strip in pixels, clamped at 0. The shadow
     * shows once it passes 5; for example, scrolls of +3 and +4 give 7 and show it, and a later
     * -10 clamps to 0 and hides it.
     */
    private var categoryDistance: Int = 0
    /**
     * Set to true once impressions are logged, so sendProductsImpressions reports at most once for
     * this fragment.
     */
    private var sendFirebaseProductImpressions: Boolean = false
    /**
     * Stays false until ShopInitializer reports success; it gates hideLoadingViewIfNeeded and
     * decides whether mainLayout is visible.
     */
    private var isLoadingComplete: Boolean = false
    private var isFromSearch: Boolean = false

    /**
     * Segment and phone number from a deep link; checkUserSegmentFromDeepLink compares the number
     * with the logged-in user before coupons from the link are applied.
     */
    private var deepLinkSegment: String? = null
    private var deepLinkMsisdn: String? = null
    /**
     * Delay message from handleShopAvailability, shown by showNotifications only when no
     * notificationAlert is present, and cleared when its banner is dismissed.
     */
    private var daasAlertMessage: String? = null

    /**
     * Coupon filters from a deep link, cleared by prefillCoupon once the lookup returns a list so
     * the coupon alert is not shown twice.
     */
    private var deepLinkCouponCodes: ArrayList<String>? = null
    private var deepLinkSynergies: ArrayList<String>? = null

    /**
     * Set by getInstance and replaced by updateWithShop; onViewCreated backs out of the screen if
     * it was never set.
     */
    internal lateinit var shop: ShopModel
    /**
     * shopOrderHelper may be swapped by ShopOrderHelperChangedEvent. shopAnimationHelper is built
     * only for menus not displayed by category, so its callers check isInitialized first.
     */
    internal lateinit var shopMenuHelper: ShopMenuHelper
    internal lateinit var shopOrderHelper: ShopOrderHelper
    internal lateinit var shopAnimationHelper: ShopAnimationHelper
    /**
     * Refreshed after every product or cart update when a search screen is open.
     */
    internal var searchFragment: ShopSearchFragment? = null
    /**
     * productCategoryAdapter is built in initProductCategories; productSubCategoryAdapter exists
     * only for supermarkets, which initRecyclerView checks before linking it.
     */
    internal lateinit var productCategoryAdapter: ProductCategoryAdapter
    private lateinit var productSubCategoryAdapter: ProductSubCategoryAdapter

    /**
     * Collector jobs for the cart and product Realm flows, cancelled in onDestroy so they stop
     * driving views after the fragment is gone.
     */
    private var cartListener: Job? = null
    private var productListener: Job? = null

    /**
     * Order to open once setup ends; checkForPreviousOrder clears it after use.
     */
    private var previousFriendlyId: String? = null
    /**
     * Source of getShopRatings; while it is null, the cart, menu and make-your-own screens receive
     * null ratings.
     */
    private var shopRatingsResponse: GetShopRatingsResponse? = null
    /**
     * Shop-level alert set by updateWithShop; showNotifications gives it priority over the delay
     * message.
     */
    private var notificationAlert: NotificationAlert? = null

    /**
     * Created in setupView and shared with shopMenuHelper, the cart screen and the category menu
     * screen.
     */
    private var shopSuggestionBannerManager: ShopSuggestionBannersManager? = null

    /**
     * When REVIEWS or DETAILS, handleDeepLinkActionsIfNeeded clicks the matching header view once
     * and then falls back to MENU.
     */
    private var viewScreen: ShopInputModel.Screen = ShopInputModel.Screen.MENU

    /**
     * Product alerts filled under a lock in checkForProductsAlerts and appended to every banner
     * list built by showNotifications.
     */
    private var productsAlerts: MutableList<MessageData> = mutableListOf()
    private var modifiedProducts: ArrayList<String> = ArrayList()

    internal lateinit var adapter: ShopProductsAdapter
    internal lateinit var cartManager: CartManager
    /**
     * Projected delivery ETA taken from the shop in onViewCreated and sent with each availability
     * request.
     */
    private var oldProjectedDeliveryETA: Int = 0

    internal var hasCartEmpty = true
    internal var previousZeroContributionProducts: List<CartProductModel> = emptyList()

    private var isRealmInited = false

    /**
     * Skipped, and the pending id cleared, when the address is not valid. For category menus the
     * id is cleared before the product is fetched, so later calls from
     * handleDeepLinkActionsIfNeeded, which runs after each product refresh, do not open it again;
     * flat menus post the id to a main-thread task instead.
     */
    private fun deepLinkToProduct(productId: String) {
        // Disable deep linking to product if we do not have a valid address
        if (!shopOrderHelper.hasValidAddress) {
            selectedProductId = null
            return
        }

        // Here we query the product again only for the shops which have categories.
        if (selectedProductId == null) return
        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            selectedProductId = null
            getSpecificProductDetails(productId)
        } else {
            Handler(Looper.getMainLooper()).post(ShopViewFragmentDeepLinkToProductInlinedRunOnUiThreadClosure(requireContext(), this, productId))
        }
    }

    /**
     * Same flow as deepLinkToProduct for offers: cleared when the address is invalid, fetched
     * remotely for category menus, otherwise posted to a main-thread task.
     */
    private fun deepLinkToOffer(offerId: String) {
        // Disable deep linking to offer if we do not have a valid address
        if (!shopOrderHelper.hasValidAddress) {
            selectedOfferId = null
            return
        }

        // Here we query the offer again only for the shops which have categories.
        if (selectedOfferId == null) return
        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            selectedOfferId = null
            getSpecificOfferDetails(offerId)
        } else {
            Handler(Looper.getMainLooper()).post(ShopViewFragmentDeepLinkToOfferInlinedRunOnUiThreadClosure(requireContext(), this, offerId))
        }
    }

    /**
     * Unlike products and offers, no address check is made. Category menus clear the pending id
     * and open the category pop-up through onShopCategoryClicked with a view model built from the
     * id.
     */
    private fun deepLinkToCategory(categoryId: String) {
        if (selectedCategoryId == null) return

        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            selectedCategoryId = null
            onShopCategoryClicked(ProductCategoryViewModel(categoryId))
        } else {
            Handler(Looper.getMainLooper()).post(ShopViewFragmentDeepLinkToCategoryInlinedRunOnUiThreadClosure(requireContext(), this, categoryId))
        }
    }

    private fun changeToolBarSize(hasSubCategories: Boolean) {
        binding?.productSubCategoryRecyclerView?.visibility = if (hasSubCategories) View.VISIBLE else View.GONE
    }

    /**
     * Runs only while this fragment is on top, so alerts are not stacked while another screen
     * covers it. The alert list is changed under its own lock because cart callbacks can reach
     * here from different threads, and the banners are rebuilt afterwards.
     */
    private fun checkForProductsAlerts(hasWeighedProduct: Boolean, productToCheck: CartProductModel?) {

        if (!isFragmentOnTop(this)) return

        synchronized(productsAlerts) {
            CartProductNotificationHelper.addAlertsIfNeeded(
                productToCheck = productToCheck,
                hasWeighedProduct = hasWeighedProduct,
                shop = shop,
                productsAlerts = productsAlerts
            )
        }

        showNotifications()
    }

    /**
     * Opens the address picker in choose-from-list mode with selection optional. Request code 212
     * is the one onActivityResult checks before validating the new address.
     */
    private fun changeAddress() {
        startActivityForResult(
            Intent(context, SelectAddressActivity::class.java).apply {
                putExtra("GetLocationModeEnum", GetLocationModeEnum.SelectFromList)
                putExtra("AddressActivityModeEnum", AddressActivityModeEnum.Choose)
                putExtra("SelectionIsMandatoryExtra", false)
            },
            212
        )
    }

    /**
     * Asks the server for a delivery delay only when every condition holds: a DaaS shop, a "Soon"
     * delivery time, the delivery order type on a shop that is not takeaway-only, an open shop,
     * and coordinates on the selected address. In that case handleShopAvailability renders the
     * banners on the UI thread, or handleError runs on failure. In every other case the current
     * banners are shown at once.
     */
    internal fun checkAvailability() {
        if (shop.isDaas && OrderOptionsSingleton.sharedInstance.deliveryTime == MyBoxDeliverTime.Soon) {
            if (shopOrderHelper.orderType == KmmOrderTypeEnum.DELIVERY && !shop.isOnlyForTakeaway()) {
                if (shop.status == KmmShopStatusEnum.OPEN && AddressManager.sharedInstance.selectedAddress?.coordinatesAreSet().orFalse()) {
                    ShopRepository.getShopAvailability(shop.collectionType, oldProjectedDeliveryETA, AvailabilityOrigin.SHOP) { response, error, _ ->
                        if (response != null) {
                            // The response is dropped if the fragment has no activity by the time
                            // it arrives.
                            activity?.runOnUiThread {
                                handleShopAvailability(response)
                            }
                        } else {
                            handleError(error, true, ShopViewFragmentCheckAvailabilityClosure1x2(this), null, ShopViewFragmentCheckAvailabilityClosure1x3(this))
                        }
                    }
                    // Returning here leaves showNotifications to handleShopAvailability, so the
                    // banners are drawn after the delay result is known.
                    return
                }
            }
        }

        showNotifications()
    }

    /**
     * Clears the id after opening the order, so the order is shown once even when this is called
     * again.
     */
    internal fun checkForPreviousOrder() {
        previousFriendlyId?.let {
            showPreviousOrder(it)
            previousFriendlyId = null
        }
    }

    /**
     * Without a deep-link number, setup goes on at once. On a mismatch with the logged-in number,
     * the number is cleared before the alert, so prefillCoupon inside initData later returns early
     * and applies no coupon. Close then goes on with setup, while OK follows the contact-info link
     * without calling initData here. A matching number goes straight to initData, where the coupon
     * can be prefilled.
     */
    private fun checkUserSegmentFromDeepLink() {
        val userMsisdn = sanitisePhoneNumber(UserSingleton.sharedInstance.userMsisdn)

        if (deepLinkMsisdn.isNullOrEmpty()) {
            initData()
            return
        }

        if (userMsisdn != deepLinkMsisdn) {
            val receivedSegment = SegmentName.getUserFriendlySegmentName(SegmentName.getSegment(deepLinkSegment.orEmpty()))

            deepLinkMsisdn = null

            displayAlert(
                title = null,
                message = getStringRes(MR.strings.not_identified_with_same_number, receivedSegment) + "\n\n" +
                    getStringRes(MR.strings.add_same_number_for_identification, receivedSegment),
                okButtonString = getStringRes(MR.strings.go_to_contact_info),
                closeButtonString = getStringRes(MR.strings.close),
                onOK = {
                    DeepLinkManager.sharedInstance.parseDeepLink("foodbox://app/communicationInfo", ShopViewFragmentCheckUserSegmentFromDeepLinkClosure1x1(this))
                },
                onClose = {
                    initData()
                }
            )
        } else {
            initData()
        }
    }

    /**
     * Category menus first build the suggestion section on a background dispatcher and hand it to
     * the adapter on the main thread, as a one-item list or an empty one when the helper has none,
     * before the shop is applied. Other menus apply the shop at once.
     */
    internal fun didReceive(shop: ShopModel, notificationAlert: NotificationAlert?) {
        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            runOnDefaultWithResInMain({
                shopMenuHelper.getSuggestionProductSection()?.let {
                    arrayListOf(it)
                } ?: arrayListOf()
            }, { productSections ->
                adapter.updateSuggestions(productSections.orEmpty())
                updateWithShop(shop, notificationAlert)
            })
        } else {
            updateWithShop(shop, notificationAlert)
        }
    }
    private fun getShopRatings(): ArrayList<RatingModel>? = shopRatingsResponse?.allRatings

    /**
     * Rebuilt on each updateWithShop so the manager holds the current shop; the activity is held
     * weakly.
     */
    private fun initCartManager() {
        val baseActivity = activity as? BaseActivity
        cartManager = CartManager(WeakReference(baseActivity), shop, shopOrderHelper)
    }

    /**
     * Success marks loading as complete before the segment check, which hideLoadingViewIfNeeded
     * needs later; failure closes the hosting activity.
     */
    fun getDataFromAPI() {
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

    /**
     * The first matching branch wins, so one pending deep link is handled per call. The review and
     * details branches simulate a tap once and reset viewScreen to MENU, so later calls from
     * product refreshes do not tap again.
     */
    fun handleDeepLinkActionsIfNeeded() {
        when {
            selectedProductId.isNotNullOrEmpty() -> {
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
                viewScreen = ShopInputModel.Screen.MENU
            }
            viewScreen == ShopInputModel.Screen.DETAILS -> {
                binding?.boxView?.performClick()
                viewScreen = ShopInputModel.Screen.MENU
            }
        }
    }

    /**
     * The list is refreshed as a cart change first; then either the pending go-to-cart request
     * opens the cart, or the changed product is checked for alerts.
     */
    fun handleCartChange(productToCheck: CartProductModel?, hasWeighedProduct: Boolean) {
        updateViewWithProducts(true)
        when {
            shouldGoToCart -> {
                shouldGoToCart = false
                presentCartFragment()
            }
            else -> {
                checkForProductsAlerts(hasWeighedProduct, productToCheck)
            }
        }
    }

    /**
     * The callback branches on the repository result. Remote opens the make-your-own screen when a
     * product came back, Error passes the message model to handleError, and ServerError passes the
     * server error model; both get retry and close handlers built with the same product id. Any
     * other result is ignored.
     */
    fun getSpecificProductDetails(productId: String) {
        val shop = this.shop
        ProductRepository.getProduct(productId, shop, { product, type: RepositoryResult, message: ErrorWrapperModel?, errorWrapperModel: ErrorWrapperModel? ->
            when (type) {
                RepositoryResult.Remote -> {
                    if(product != null) {
                        openMakeYourOwn(product)
                    }
                    Timber.d("success response")
                }
                RepositoryResult.Error -> {
                    this.handleError(
                        message,
                        onRetry = ShopViewFragmentGetSpecificProductDetailsClosure1x2(this, productId),
                        onClose = ShopViewFragmentGetSpecificProductDetailsClosure1x1
                    )
                }
                RepositoryResult.ServerError -> {
                    this.handleError(
                        errorWrapperModel,
                        onRetry = ShopViewFragmentGetSpecificProductDetailsClosure1x4(this, productId),
                        onClose = ShopViewFragmentGetSpecificProductDetailsClosure1x3
                    )
                }
                else -> {
                }
            }
        })
    }
    /**
     * Mirrors getSpecificProductDetails for offers; openMakeYourOwn later picks the offer screen
     * when the model carries store offer details.
     */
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
                    this.handleError(
                        message,
                        onRetry = ShopViewFragmentGetSpecificOfferDetailsClosure1x2(this, offerId),
                        onClose = ShopViewFragmentGetSpecificOfferDetailsClosure1x1
                    )
                }
                RepositoryResult.ServerError -> {
                    this.handleError(
                        errorWrapperModel,
                        onRetry = ShopViewFragmentGetSpecificOfferDetailsClosure1x4(this, offerId),
                        onClose = ShopViewFragmentGetSpecificOfferDetailsClosure1x3
                    )
                }
                else -> {
                }
            }
        })
    }

    /**
     * An answer equal to the current delay state only redraws the banners. Otherwise
     * ShopOrderDelayHelper classifies it: a delay with or without a time slot stores its message,
     * redraws the banners and refreshes the order-type view; a missing time slot shows a blocking
     * alert whose close marks ordering as blocked by the delay; no delay just redraws. The
     * missing-slot case does not redraw the banners.
     */
    private fun handleShopAvailability(shopAvailabilityResponse: GetShopAvailabilityResponse) {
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
                        title = null,
                        message = myMessage,
                        okButtonString = MR.strings.view_other_stores.getStringRes(),
                        onOK = {
                            DeepLinkManager.sharedInstance.parseDeepLink(
                                "foodbox://app/shops",
                                ShopViewFragmentHandleShopAvailabilityClosure2x1(this)
                            )
                        },
                        closeButtonString = MR.strings.ok_text.getStringRes(),
                        onClose = {
                            shopOrderHelper.doesNotAllowsOrderDueToDaasDelay = true
                        }
                )
            }
            is ShopDelay.ShopWithOutDelay -> {
                showNotifications()
            }
        }
    }

    /**
     * Undoes setupEmptyState: stops the shimmer, restores the details opacity and re-enables
     * app-bar scrolling, which onViewCreated turned off. It then sizes the toolbar and shows the
     * main layout if loading is complete.
     */
    private fun hideLoadingView() {
        binding?.emptyState?.let {
            it.startStopWithVisibilityWithBG(false)
        }
        binding?.shimmerFrameLayout?.visibility = View.GONE
        binding?.detailsContainer?.let {
            it.setFullOpacity()
        }
        binding?.appBarLayout?.let {
            it.enableScrolling()
        }

        measureToolbarAndInitCollapseAnimation()
        updateContainerVisible()
    }

    /**
     * Does nothing until ShopInitializer has succeeded, so products arriving early from Realm keep
     * the loading view up.
     */
    fun hideLoadingViewIfNeeded(shopProducts: ArrayList<ProductModel>) {
        if (isLoadingComplete.not()) return

        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            hideLoadingViewIfNeededNew()
            return
        }
        hideLoadingViewIfNeededOld(shopProducts)
    }

    /**
     * The adapter check guards calls that come before initRecyclerView; the view is revealed only
     * when the adapter reports its data ready.
     */
    private fun hideLoadingViewIfNeededNew() {
        if (!this::adapter.isInitialized) return
        if (adapter.isDataReady()) {
            hideLoadingView()
            updateViewWithProducts()
        }
    }

    /**
     * Entries with the ids "diyBoxaki" and "coca_cola_days" are left out of the count, so a list
     * that holds only those two, or nothing, keeps the loading view and does not show the
     * categories button.
     */
    private fun hideLoadingViewIfNeededOld(shopProducts: ArrayList<ProductModel>) {
        val products = ArrayList<ProductModel>()
        for (shopProduct in shopProducts) {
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
            it.setOnClickListener(ShopViewFragmentInitBackButtonInlinedSetOnSingleClickListenerDefaultClosure(it, 600L, this))
        }
    }

    /**
     * Tapping the shop box runs openShopInfo, which replays a click on the info container, so both
     * views lead to the same action.
     */
    private fun initButtonActions() {
        initShareButton()
        initSearchButton()
        initInfoButton()
        initRatingButton()
        binding?.boxView?.setOnClickListener {
            openShopInfo()
        }
    }

    private fun initRatingButton() {
        binding?.ratingContainer?.setOnClickListener {
            openShopInfoActivity(true)
        }
    }

    private fun initOrderTypeButton() {
        binding?.orderTypeView?.setListener(this)
    }

    private fun initInfoButton() {
        binding?.infoContainer?.let { infoContainer ->
            infoContainer.setOnClickListener(
                ShopViewFragmentInitInfoButtonInlinedSetOnSingleClickListenerDefaultClosure(infoContainer, 600L, this)
            )
        }
    }

    /**
     * Tracks how far the category strip is scrolled from its start and shows the shadow once that
     * exceeds 5 pixels. onScrolled adds each dx and clamps at 0, and onScrollStateChanged zeroes
     * the sum when the strip can only scroll right. For example, dx values of 4 and 3 reach 7 and
     * show the shadow.
     */
    private fun initCategoriesRecyclerShadow(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Back at the start of the list: reset the tracked distance
                if (recyclerView.canScrollHorizontally(1) && !recyclerView.canScrollHorizontally(-1)) {
                    categoryDistance = 0
                    showCategoryShadow(categoryDistance > 5)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                categoryDistance += dx

                if (categoryDistance < 0) categoryDistance = 0

                showCategoryShadow(categoryDistance > 5)
            }
        })
    }

    /**
     * Supermarkets get two strips: super categories on top, and below them the subcategories of
     * the first super category, or an empty list when there are none. Other shops get one strip
     * built from productData with the lower strip hidden. Change animations are turned off so
     * rebinding an item does not cross-fade it, and the snap helper aligns items to the start
     * edge.
     */
    private fun initProductCategories() {
        val horizontalLayout = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.productCategoryRecyclerView?.layoutManager = horizontalLayout
        (binding?.productCategoryRecyclerView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
            false
        binding?.productCategoryRecyclerView?.isNestedScrollingEnabled = false

        if (shop.isSuperMarket) {
            val superData = shopMenuHelper.getProductSuperCategories()
            productCategoryAdapter = ProductCategoryAdapter(context, superData, null, this)

            val data: ArrayList<ProductSectionViewModel> =
                if (superData.size > 0) shopMenuHelper.getSubCategoriesData(superData[0].category._id) else arrayListOf()
            productSubCategoryAdapter = ProductSubCategoryAdapter(context, data, null)

            binding?.productSubCategoryRecyclerView?.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            binding?.productSubCategoryRecyclerView?.adapter = productSubCategoryAdapter
            binding?.productSubCategoryRecyclerView?.visibility = View.VISIBLE

        } else {
            val data = shopMenuHelper.productData
            productCategoryAdapter = ProductCategoryAdapter(context, data, null, this)
            binding?.productSubCategoryRecyclerView?.visibility = View.GONE
        }

        val horizontalSnapHelper = GravitySnapHelper(Gravity.START)
        binding?.productCategoryRecyclerView?.let { horizontalSnapHelper.attachToRecyclerView(it) }
        binding?.productCategoryRecyclerView?.adapter = productCategoryAdapter
    }

    /**
     * The bottom sheet reports back through CategoriesDialogListener, which is categorySelected
     * and categoryClicked here.
     */
    private fun initCategoriesButton() {
        binding?.categoriesButton?.visibility = View.VISIBLE
        binding?.categoriesButton?.setOnClickListener {
            CategoriesBottomSheet.getInstance(
                shopOrderHelper, shopMenuHelper, this
            ).show(binding?.root, activity?.supportFragmentManager)
        }
    }

    /**
     * The context is force-unwrapped, so this throws if the fragment is not attached. For flat
     * menus it builds ShopAnimationHelper to tie the vertical list to the category strip, and to
     * the subcategory strip for supermarkets, and sets it as their listener. That branch reads
     * productCategoryAdapter, which initProductCategories has set up for exactly these menus.
     */
    private fun initRecyclerView() {
        val context = this.context!!
        layoutManager =
            SafeLinearLayoutManager(context, RecyclerView.VERTICAL, reverseLayout = false)
        binding?.recyclerView?.layoutManager = layoutManager

        val data = shopMenuHelper.productData
        adapter = ShopProductsAdapter(
            context, shopOrderHelper,
            data, shopMenuHelper,
            false, this,
            this, this
        )


        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.isNestedScrollingEnabled = true
        (binding?.recyclerView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
            false

        view?.apply {
            if (!ShopModelHelper.isMenuDisplayByCategory(shop)) {
                shopAnimationHelper =
                    if (::productSubCategoryAdapter.isInitialized) ShopAnimationHelper(
                        requireView(),
                        layoutManager,
                        adapter,
                        productCategoryAdapter,
                        shopMenuHelper,
                        productSubCategoryAdapter,
                        this@ShopViewFragment
                    )
                        .also {
                            productSubCategoryAdapter.setListener(it)
                        } else ShopAnimationHelper(
                        requireView(),
                        layoutManager,
                        adapter,
                        productCategoryAdapter,
                        shopMenuHelper,
                        null,
                        this@ShopViewFragment
                    )
                productCategoryAdapter.listener = shopAnimationHelper
            }
        }
    }

    /**
     * Runs prefillCoupon and then prepareData on the main thread after a fixed delay. An exception
     * from either is logged and swallowed, and if prefillCoupon throws, prepareData does not run.
     */
    private fun initData() {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                prefillCoupon()
                prepareData()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }, 1500)
    }

    /**
     * Hidden for the E_FRESH chain when its menu is not displayed by category; every other shop
     * gets the single-click search button.
     */
    private fun initSearchButton() {
        if (ShopIntegratorEnum.getEnum(shop.chain) == ShopIntegratorEnum.E_FRESH && !ShopModelHelper.isMenuDisplayByCategory(
                shop
            )
        ) {
            binding?.searchButton?.visibility = View.GONE
            return
        }

        binding?.searchButton?.let { searchButton ->
            searchButton.setOnClickListener(
                ShopViewFragmentInitSearchButtonInlinedSetOnSingleClickListenerDefaultClosure(searchButton, 600L, this)
            )
        }
        binding?.searchButton?.visibility = View.VISIBLE
    }

    private fun initShareButton() {
    }

    /**
     * The same manager is handed to shopMenuHelper so that menu building and banner display share
     * one instance.
     */
    private fun initShopSuggestionBannersManager() {
        shopSuggestionBannerManager = ShopSuggestionBannersManager(shopOrderHelper = shopOrderHelper)
        shopMenuHelper.shopSuggestionBannersManager = shopSuggestionBannerManager
    }

    /**
     * Supermarkets read the cart by supermarket group and other shops by collection type. The flow
     * is collected on the IO thread, and the job is kept so onDestroy can cancel it.
     */
    private fun loadCartProductsFromRealm() {
        val flow =
            if (shopOrderHelper.shop.isSuperMarket) {
                loadSMCartProductsFromRealmDB()
            } else {
                loadCartProductsFromRealmDB()
            }

        cartListener = runOnIOThread(
            ShopViewFragmentLoadCartProductsFromRealmClosure(flow, this)
        )
    }


    private fun loadCartProductsFromRealmDB() = CartDatabase.loadCartProductsFromRealmDB(shop.collectionType)
    /**
     * Non-supermarket lookups use the shop's collection type; the supermarket variants below use
     * supermarketGroup. Results are stored on shopOrderHelper, where getProductArray and
     * getCategoriesArray read them.
     */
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
     * Products and categories must be loaded before impressions are sent, because
     * sendProductsImpressions reads shopOrderHelper.productResults. Later changes to those results
     * are then collected on the IO thread under productListener.
     */
    private fun loadProductsFromRealm() {
        if (shopOrderHelper.shop.isSuperMarket) {
            loadSMProductsFromRealmDB()
            loadSMCategoriesFromRealmDB()
        } else {
            loadProductsFromRealmDB()
            loadCategoriesFromRealmDB()
        }
        sendProductsImpressions()
        productListener = runOnIOThread {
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
            shop.supermarketGroup
        )
    }

    /**
     * The listener removes itself on its first call. Toolbar height is the title height plus the
     * category bar height minus its top padding when the bar is visible, or 8dp otherwise; for
     * example, a 60 px title and a 120 px bar with 20 px padding give 160 px. The top margin is
     * the status-bar height. The collapse animation listener is then attached to the app bar.
     */
    private fun measureToolbarAndInitCollapseAnimation() {
        // Sizes the toolbar once, after the first layout pass has measured its parts.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                if (binding?.toolbar != null && binding?.topBar != null) {
                    val layoutParams = binding?.toolbar?.layoutParams as ViewGroup.MarginLayoutParams
                    val extraSpaceHeight =
                        if (binding?.categories?.visibility == View.VISIBLE) {
                            binding?.categories?.height!! - binding?.categories?.paddingTop!!
                        } else {
                            AmountUtils.convertDpToPixel(8f)
                        }

                    val toolbarHeight = binding?.titleLabel?.height!! + extraSpaceHeight

                    layoutParams.topMargin = AmountUtils.getStatusBarHeight()
                    layoutParams.height = toolbarHeight
                    binding?.toolbar?.layoutParams = layoutParams
                }
            }
        })

        ShopCollapseAnimationHelper.initListener(
            appBarLayout = binding?.appBarLayout,
            bgImageViewMock = binding?.bgImageViewMock,
            searchButton = binding?.searchButton,
            backButton = binding?.backButton,
            topBarBackground = binding?.shopTopBarBackground,
            recyclerViewShadow = binding?.recyclerViewShadow?.root,
            detailsContainer = binding?.detailsContainer,
        )
    }

    /**
     * Delivered on the main thread. The new helper is stored and the order-type view redrawn;
     * other holders of the old helper are not touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    private fun onShopOrderHelperChangedEventReceived(event: ShopOrderHelperChangedEvent) {
        shopOrderHelper = event.shopOrderHelper
        this.binding?.orderTypeView?.update(shopOrderHelper)
    }

    /**
     * The shop is posted as a sticky event before the activity starts, so the info screen can read
     * it when it subscribes; SELECT_RATING asks it to open on ratings.
     */
    fun openShopInfoActivity(selectRatings: Boolean = false) {
        EventBus.getDefault().postSticky(ShopSelectedEvent().apply { shopModel = shop })

        val intent = Intent(
            context,
            ShopInfoActivity::class.java
        )
        intent.putExtra("SELECT_RATING", selectRatings)
        startActivity(intent)

        FirebaseUtilities.logEvent(
            "click_info_instore",
            Pair("store", shop.name)
        )
    }

    /**
     * Applies only when the deep-link number matches the logged-in number. A null lookup returns
     * before the filters are cleared, so a later call can try again. An empty list does nothing,
     * one coupon shows the preselection alert, and more than one shows the multiple-discounts
     * alert.
     */
    private fun prefillCoupon() {

        if (deepLinkMsisdn.isNullOrEmpty()) return
        val userLoggedPhoneNumber = sanitisePhoneNumber(UserSingleton.sharedInstance.userMsisdn)
        if (deepLinkMsisdn != userLoggedPhoneNumber) {
            return
        }
        val coupons = shopMenuHelper.findShopCoupon(deepLinkSynergies, deepLinkCouponCodes)
            ?: return

        deepLinkCouponCodes = null
        deepLinkSynergies = null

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




    /**
     * Shops with a supermarket group above 0 reset the cart by group, others by collection type,
     * before the cart collector starts. Category menus then reveal the view, act on deep links and
     * open any previous order at once; flat menus wait for the product collector instead.
     */
    private fun prepareData() {
        if (shop.supermarketGroup > 0) {
            ShopInfoModelExt.resetCartIfNeeded(shop.collectionType, shop.supermarketGroup)
        } else {
            ShopInfoModelExt.resetCartIfNeeded(shop.collectionType)
        }
        loadCartProductsFromRealm()

        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            hideLoadingViewIfNeeded(arrayListOf())
            handleDeepLinkActionsIfNeeded()
            checkForPreviousOrder()
        } else {
            loadProductsFromRealm()
        }

        isRealmInited = true
    }

    /**
     * Builds the cart pop-up with the shared helpers and cart manager, and clears the
     * modified-product list each time the cart opens.
     */
    internal fun presentCartFragment() {
        shopOrderHelper.sendCartEvent()
        val instance =
            CartReviewFragment.getInstance(shopOrderHelper, shopMenuHelper, getShopRatings(), cartManager, shopSuggestionBannerManager, this)
        modifiedProducts.clear()
        this@ShopViewFragment.startFragmentAsPopUp(instance, "cartReviewFragment")
    }

    
    /**
     * A shop with no stored info counts as timestamp 0, so any positive reset timestamp deletes
     * its products; for example, stored 100 against shop 150 deletes them, while 150 against 150
     * keeps them. The delete is synchronous, which is why onViewCreated calls this on the IO
     * thread.
     */
    private fun resetProductsIfNeeded() {
        val shopInfo = ShopsDatabase.getShopInfoModel(shop.collectionType)
        if ((shopInfo?.resetTimestamp ?: 0L) < shop.resetTimeStamp) {
            ProductsDatabase.deleteProductsSync(shop)
        }
    }

    /**
     * Sends once and skips supermarkets. Empty results return before the flag is set, so a later
     * call can still send. Invalid Realm objects are dropped, and the price is truncated to an
     * Int. Errors are logged as non-fatal instead of being thrown.
     */
    internal fun sendProductsImpressions() {
        runOnIOThread {
            try {
                if (!sendFirebaseProductImpressions && !shopOrderHelper.shop.isSuperMarket) {
                    if (shopOrderHelper.productResults.isNullOrEmpty()) {
                        return@runOnIOThread
                    }

                    sendFirebaseProductImpressions = true
                    val analyticsProductModels = shopOrderHelper.productResults?.mapNotNull {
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

    /**
     * Logs whether the shop was reached from search, as the localized yes or no text.
     */
    private fun sendSourceEvent() {
        val no = getStringRes(MR.strings.no_text)

        val value = if (isFromSearch) {
            getStringRes(MR.strings.yes_text)
        } else {
            no
        }
        val shopInfoBundle = Bundle()
        shopInfoBundle.putString("is_from_search", value)
        FirebaseUtilities.logEventWithParams("shop_presented", shopInfoBundle)
    }

    /**
     * The info line combines shop info, delivery fees and minimum order; the view is hidden when
     * that text is null or empty.
     */
    private fun setBoxShopInfoView() {
        val shopInfo = ShopModelHelper.getFullInfo(shop.info, shop.deliveryFees, shop.minimumAllowedDeliveryOrderTotalPrice)
        if (shopInfo.isNotNullOrEmpty()) {
            binding?.boxShopInfoView?.setText(shopInfo!!)
            binding?.boxShopInfoView?.visibility = View.VISIBLE
        } else {
            binding?.boxShopInfoView?.visibility = View.GONE
        }
    }

    /**
     * The cart button starts disabled. If the cart view is missing, the method returns before
     * attaching the click listener.
     */
    private fun setupCartView() {
        binding?.cartContainer?.apply {
            setButtonEnabled(false)
        }
        binding?.cartContainer?.setOnClickListener(
            ShopViewFragmentSetupCartViewInlinedSetOnSingleClickListenerDefaultClosure(binding?.cartContainer ?: return, 600L, this)
        )
    }

    /**
     * Starts the shimmer; mainLayout stays hidden because isLoadingComplete is still false at this
     * point.
     */
    private fun setupEmptyState() {
        binding?.shimmerFrameLayout?.visibility = View.VISIBLE
        binding?.emptyState?.let { it.startStopWithVisibilityWithBG(true) }
        updateContainerVisible()
    }

    private fun setupShopMenuHelper() {
        shopMenuHelper.setup(this)
    }

    /**
     * When the back button has no margin params, the method returns early and the title margin is
     * not adjusted either.
     */
    private fun setupTopMargins() {
        (binding?.backButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = AmountUtils.getStatusBarHeight()
            binding?.backButton?.layoutParams = it
        } ?: return
        (binding?.titleLabel?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = AmountUtils.getStatusBarHeight()
            binding?.titleLabel?.layoutParams = it
        }
    }

    /**
     * Order matters: the menu helper is set up before its data feeds the category strip and
     * product list, and initProductCategories runs before initRecyclerView, which links the
     * category adapter for flat menus.
     */
    private fun setupView() {
        setupCartView()
        setupShopMenuHelper()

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

    /**
     * A coupon counts as usable only when its disabled text is empty, and only then is its masked
     * code stored as the preselected coupon. The message names the minimum order, formatted by
     * AmountUtils.toPrice, when it is above 0; otherwise it confirms the coupon, or shows the
     * disabled text for an unusable one. The alert cannot be dismissed by tapping outside.
     */
    private fun showAlertForPreselectedCoupon(coupon: KmmCouponModel) {
        var hasDiscount = false

        if (coupon.disabledText.isEmpty()) {
            hasDiscount = true
        }
        if (hasDiscount) {
            OrderOptionsSingleton.getSharedInstance()
                .setPreselectedCoupon(KmmPreselectionCoupon(coupon.getMaskedCode(), coupon.dummy), null)
        }

        val title = if (hasDiscount) {
            getStringRes(MR.strings.you_have_a_discount)
        } else {
            getStringRes(MR.strings.no_discount_available)
        }
        val message = if ((coupon.minimumPrice ?: 0) > 0 && hasDiscount) {
            getStringRes(
                MR.strings.coupon_added_last_step_with_min_order,
                AmountUtils.toPrice(coupon.minimumPrice ?: 0, 0, 2, true, false)
            )
        } else if (hasDiscount) {
            getStringRes(MR.strings.coupon_added_last_step)
        } else {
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
            onDismiss = null,
            isCancelable = false
        )
    }

    private fun showCategoryShadow(showShadow: Boolean) {
        if (showShadow) {
            binding?.categoryShadow?.visibility = View.VISIBLE
        } else {
            binding?.categoryShadow?.visibility = View.GONE
        }
    }

    /**
     * The label and its color are always set, but the container is shown only for DaaS shops.
     */
    private fun showDaaSViewIfNeeded() {
        binding?.daasDelivery?.text = context!!.getText(R.string.daas_delivery_by_box)
        binding?.daasDelivery?.setTextColor(neutralScheme.basicAccent.intColor)
        binding?.daasDeliveryByBoxContainer?.setVisibleOrGone(shop.isDaas)
    }

    /**
     * The first action opens the address picker through changeAddress; the second follows the
     * shop-list link.
     */
    private fun showNotAvailableAddressDialog() {
        val note: String = getStringRes(MR.strings.store_does_not_serve_address)
        val title: String = getStringRes(MR.strings.order_from_other_stores)
        val onChangeAddress: () -> Unit = { changeAddress() }
        val onViewOtherStores: () -> Unit = {
            DeepLinkManager.sharedInstance.parseDeepLink(
                "foodbox://app/shops",
                ShopViewFragmentShowNotAvailableAddressDialogClosure2x1(this)
            )
        }
        displayAlert(
            note,
            title,
            onChangeAddress,
            onViewOtherStores,
            null,
            false,
            false,
            null,
            getStringRes(MR.strings.change_address),
            getStringRes(MR.strings.view_other_stores),
            null,
            false
        )
    }

    /**
     * Builds the banner list each time it is called. A shop notificationAlert is used if present;
     * otherwise the delay message is used, so the delay shows only after the alert is dismissed
     * and the list is rebuilt. Product alerts are always appended. For an empty list the compose
     * view is not given new content.
     */
    internal fun showNotifications() {
        val messages = mutableListOf<MessageData>()
        notificationAlert?.let {
            messages.add(
                MessageData(
                    title = it.title,
                    message = it.message ?: "",
                    onDismiss = { notificationAlert = null },
                )
            )
        }?: kotlin.run {
            daasAlertMessage?.let {
                messages.add(
                    MessageData(
                        title = null,
                        message = daasAlertMessage ?: "",
                        onDismiss = { daasAlertMessage = null },
                    )
                )
            }
        }

        messages.addAll(productsAlerts)

        if (messages.isNotEmpty()) {
            binding?.composeView?.setContent(ShopViewFragmentShowNotificationsClosure4(messages))
        }
    }


    private fun updateContainerVisible() {
        binding?.mainLayout?.setVisibleOrGone(isLoadingComplete)
    }
    /**
     * The large height is used when the background image is not a cuisine image, and both the mock
     * image and its frame get the same value.
     */
    private fun updateImageHeight(isHideMode: Boolean) {
        val height = if (isHideMode)
            context!!.resources.getDimension(R.dimen.shop_view_image_height_large) else context!!.resources.getDimension(R.dimen.shop_view_image_height_small)
        binding?.bgImageViewMock?.updateHeight(height.toInt())
        binding?.frameLayout6?.updateHeight(height.toInt())
    }

    /**
     * A cart change only rebinds the list, refreshes the cart bar and re-checks the loading view.
     * Otherwise product data is rebuilt on the IO thread with previous orders and handed to a
     * UI-thread step. Both paths refresh an open search screen.
     */
    internal fun updateView(
        products: ArrayList<ProductModel>,
        categories: ArrayList<ShopCategoryModel>,
        calledFromCartChange: Boolean
    ) {
        if (calledFromCartChange) {
            adapter.notifyDataSetChanged()
            shopOrderHelper.updateCartAndTableView(
                null,
                binding?.cartContainer,
                onEnd = null
            )
            hideLoadingViewIfNeeded(products)
        } else {
            runOnIOThread {
                val previousOrders = shopMenuHelper.getPreviousOrders()
                shopMenuHelper.updateProductData(
                    shopOrderHelper.getProductArray(), categories, previousOrders
                )
                runOnUIThread(ShopViewFragmentUpdateViewClosure1x1(this@ShopViewFragment, products))
            }
        }
        searchFragment?.refresh()
    }

    /**
     * For category menus the refresh runs only when the empty-state view exists and its shimmer is
     * not running, so a null binding also skips it. Deep links are re-checked after every such
     * refresh. Flat menus either take the cart-change path or load products and categories on the
     * IO thread first.
     */
    fun updateViewWithProducts(calledFromCartChange: Boolean = false) {
        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            // Only refresh once the loading shimmer is present and not running
            if (binding?.emptyState?.isShimmerStarted != false) return
            shopOrderHelper.updateCartAndTableView(
                null,
                binding?.cartContainer
            ) {
                adapter.notifyDataSetChanged()
                searchFragment?.refresh()
                handleDeepLinkActionsIfNeeded()
            }
        } else if(calledFromCartChange){
            updateView(ArrayList(), ArrayList(), true)
        } else {
            runOnIOThread {
                val products = shopOrderHelper.getProductArray()
                val categories = shopOrderHelper.getCategoriesArray()
                runOnUIThread(
                    ShopViewFragmentUpdateViewWithProductsClosure2x1(this@ShopViewFragment, products, categories)
                )
            }
        }
    }

    /**
     * The order type is reset from the shop's delivery flag on each call, which makes a
     * takeaway-only shop start on TAKEAWAY. A cuisine background image is scaled to fit inside,
     * any other is cropped to fill.
     */
    private fun updateViewWithShop() {
        shopOrderHelper.orderType = if (!shopOrderHelper.shop.delivery) {
            KmmOrderTypeEnum.TAKEAWAY
        } else {
            KmmOrderTypeEnum.DELIVERY
        }

        val model = ShopModelTransformer.transformToCellViewModel(shop)
        val backgroundImage = model.backgroundImage
        updateImageHeight(model.isBackgroundImageFromCuisine.not())
        val scaleType =
            if (model.isBackgroundImageFromCuisine) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
        binding?.bgImageView?.setup(backgroundImage, scaleType)
        binding?.bgImageView?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding?.boxView?.update(BoxViewModel(model), false)
        with(ShopModelHelper) { model.setRating(binding?.shopRatingText, binding?.shopRatingImage, null,true,false) }
        binding?.orderTypeView?.update(shopOrderHelper, false)

        binding?.titleLabel?.text = model.shopTitle
        binding?.shopName?.text = model.shopTitle
        binding?.shopSubtile?.text = model.getCategories(true)

        setBoxShopInfoView()
        showDaaSViewIfNeeded()

    }

    /**
     * The shop and alert are stored before the cart manager is rebuilt, so the manager holds the
     * new shop, and checkAvailability draws banners that include the new alert. A scheduled
     * delivery with a chosen slot is also checked against the shop's time slots, and the result
     * arrives through the time-slot listener methods.
     */
    private fun updateWithShop(shop: ShopModel, notificationAlert: NotificationAlert?) {
        this.shop = shop
        this.notificationAlert = notificationAlert

        initCartManager()
        initOrderTypeButton()
        updateViewWithShop()

        binding?.orderTypeView?.update(shopOrderHelper)
        initButtonActions()
        checkAvailability()


        val selectedTimeSlot = OrderOptionsSingleton.sharedInstance.selectedTimeSlot
        if(selectedTimeSlot != null && OrderOptionsSingleton.sharedInstance.deliveryTime == MyBoxDeliverTime.Scheduled){
        val timeSlotHandler   = ShopTimeSlotHandler( selectedTimeSlot, shopOrderHelper.getTimeslots() , shop.hasTimeSlots , this)
            timeSlotHandler.checkSlotsAvailability()
        }

    }


    /**
     * With no selected address an error is shown and the activity closes on OK. A response that is
     * null or not found shows the unavailable-address dialog. A found response marks the address
     * valid, replaces the delivery fees and minimum order when present, and stores the shop only
     * if one of them changed.
     */
    private fun validateAddress() {
        val shopId = shopOrderHelper.shop.id
        val currentAddress =
            AddressManager.sharedInstance.selectedAddress ?: return handleError(
                error = null,
                onOK = { activity?.finish() }
            )
        (activity as? ShopActivity)?.showProgressBar(true)
        Webservices.canDeliverToCoords(
            shopId,
            "${currentAddress.latitude}",
            "${currentAddress.longitude}",
            object :
                BaseCallback<CanDeliverToCoordsResponse, Throwable>() {
                override fun onFailure(error: Throwable) {
                    (activity as? ShopActivity)?.showProgressBar(false)
                    handleError(
                        ErrorWrapperModel(error),
                        onOK = ShopViewFragmentValidateAddressOnFailureClosure2x1(this@ShopViewFragment)
                    )
                }

                override fun onResponse(response: CanDeliverToCoordsResponse?) {
                    if (!response?.found.orFalse()) {
                        (activity as? ShopActivity)?.showProgressBar(false)
                        showNotAvailableAddressDialog()
                    } else {
                        // The shop is stored again only when the response updated its delivery data
                        var needsSave = false

                        shopOrderHelper.hasValidAddress = true
                        response?.deliveryFees?.let { deliveryFees ->
                            shopOrderHelper.shop.deliveryFees.clear()
                            shopOrderHelper.shop.deliveryFees.addAll(deliveryFees.map { fee ->
                                ShopModelTransformer.transform(
                                    fee
                                )
                            })
                            needsSave = true
                        }
                        response?.minimumAllowedDeliveryOrderTotalPrice?.let { minimum ->
                            shopOrderHelper.shop.minimumAllowedDeliveryOrderTotalPrice =
                                minimum.toInt()
                            needsSave = true
                        }
                        if (needsSave) {
                            ShopRepository.store(shopOrderHelper.shop)
                        }
                        (activity as? ShopActivity)?.showProgressBar(false)
                    }

                }

            })
    }

    /**
     * The clicked position is not used; the animation helper always gets 0. Before the helper
     * exists the click is ignored.
     */
    override fun categoryClicked(category: ProductSectionViewModel, position: Int) {
        if (::shopAnimationHelper.isInitialized) {
            shopAnimationHelper.subCategoryClicked(category,0)
        }
    }


    override fun categorySelected(index: Int) {

        if (::shopAnimationHelper.isInitialized) {
            shopAnimationHelper.updateSubCategoriesAdapter(index)
        }

    }

    /**
     * Returns quietly when the current shop serves the address. Without a chain the unavailable
     * dialog is shown; with one, the first shop of the same chain that serves the address is
     * opened instead, or the dialog shows when there is none.
     */
    internal fun checkAddress() {
        if (OrderOptionsSingleton.sharedInstance.isAddressOk(shop)) {
            return
        }
        val chain = this.shop.chain
        if (chain.isNullOrEmpty()) {
            showNotAvailableAddressDialog()
        } else {
            // Fall back to a shop of the same chain that can serve the selected address
            val foundShop =
                ShopsSingleton.sharedInstance.shops.find { it.chain == chain && OrderOptionsSingleton.sharedInstance.isAddressOk(it) }
            if (foundShop == null || !OrderOptionsSingleton.sharedInstance.isAddressOk(foundShop)) {
                showNotAvailableAddressDialog()
            } else {
                (activity as? ShopActivity)?.openShop(foundShop, this)
            }
        }
    }


    /**
     * Dials the shop phone if set; otherwise an alert says no contact phone was found.
     */
    override fun didContactShopClicked() {
        shop.phone?.let {
            val weakActivity = WeakReference<Activity>(activity)
            makeAPhoneCall(weakActivity, it)
        } ?: displayAlert(
            title = null,
            message = getStringRes(strings.no_contact_phone_found),
            okButtonString = getStringRes(strings.ok_text),
            onOK = ShopViewFragmentDidContactShopClickedClosure
        )
    }

    override fun goToCart() {
        presentCartFragment()
    }

    /**
     * Only code 212, sent by changeAddress, with RESULT_OK leads to validating the newly chosen
     * address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            validateAddress()
        }
    }

    override fun onDestroy() {
        cartListener?.cancel()
        productListener?.cancel()
        super.onDestroy()
    }

    /**
     * Without a thread mode, EventBus calls this on the posting thread.
     */
    @Subscribe
    fun onCheckAddressEvent(eventBus: CheckAddressEvent) {
        checkAddress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDaasDelayTriggered(event: DaasDelayTriggered) {
        println("ShopViewFragment Event Callback")
        binding?.orderTypeView?.update(shopOrderHelper)

    }

    /**
     * The shop check guards the lateinit read. Coupons are looked up on the IO thread and the
     * result is passed to a UI-thread step.
     */
    @Subscribe
    fun onEventCouponsUpdatedEvent(event: CouponsUpdatedEvent) {
        runOnIOThread {
            if (::shop.isInitialized) {
                runOnUIThread(ShopViewFragmentOnEventCouponsUpdatedEventClosure1x1(this@ShopViewFragment, CouponsRepository.getCouponsForShop(shop.collectionType)))
            }
        }
    }

    /**
     * Being sticky, the event is also delivered when it was posted before this fragment
     * registered. The list is refreshed and the sticky event then removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onHappyHourStarted(event: UpdateSuggestionsEvent) {
        println("ShopViewFragment Event Callback")

        updateViewWithProducts()

        EventBus.getDefault().removeStickyEvent(UpdateSuggestionsEvent())
    }

    override fun onMotionTransitionStart() {
        binding?.appBarLayout?.setExpanded(false)
    }

    override fun onNoAvailableSlots() {
        displayAlert(getStringRes(MR.strings.store_cannot_serve), getStringRes(MR.strings.store_cannot_serve_due_to_time),
                {
                    DeepLinkManager.getSharedInstance().parseDeepLink("foodbox://app/shops", ShopViewFragmentOnNoAvailableSlotsClosure1x1(this))
                },
                okButtonString = getStringRes(MR.strings.view_other_stores)
        )
    }

    /**
     * Availability is re-checked only when switching to delivery from another type; for example,
     * TAKEAWAY to DELIVERY checks, and DELIVERY to DELIVERY does not. The cart bar and list are
     * refreshed either way.
     */
    override fun onOrderTypeClicked(type: KmmOrderTypeEnum) {

        val shouldCheckAvailability = type == KmmOrderTypeEnum.DELIVERY && shopOrderHelper.orderType != type

        shopOrderHelper.orderType = type
        binding?.orderTypeView?.update(shopOrderHelper)
        if (shouldCheckAvailability) {
            checkAvailability()
        }

        shopOrderHelper.updateCartAndTableView(adapter, binding?.cartContainer, onEnd = null)


    }

    /**
     * The message gives the day and time range of the slot the shop can serve. OK goes on with the
     * slot, the other action opens the shop list.
     */
    override fun onPartialSlotCoverage(slot: ApiTimeSlot) {
        displayAlert(
            getStringRes(MR.strings.change_scheduled_order_time),
            getStringRes(
                MR.strings.store_can_schedule_order,
                KmmDayEnum.getDayString(DateTime(slot.timeSlotStart).dayOfWeek),
                DateUtils.getIsoTimeString(slot.timeSlotStart),
                DateUtils.getIsoTimeString(slot.timeSlotEnd)
            ),
            ShopViewFragmentOnPartialSlotCoverageClosure(slot),
            {
                DeepLinkManager.getSharedInstance().parseDeepLink("foodbox://app/shops", ShopViewFragmentOnPartialSlotCoverageClosure2x1(this))
            },
            okButtonString = getStringRes(MR.strings.continue_to_store),
            closeButtonString = getStringRes(MR.strings.view_other_stores)
        )
    }

    override fun onScheduleOrdersNotSupported() {
        displayAlert(getStringRes(MR.strings.store_cannot_serve), getStringRes(MR.strings.store_unavailable_schedule_order),
                {
                    DeepLinkManager.getSharedInstance().parseDeepLink("foodbox://app/shops", ShopViewFragmentOnScheduleOrdersNotSupportedClosure1x1(this))
                },
                okButtonString = getStringRes(MR.strings.view_other_stores)
        )
    }

    /**
     * Same pattern as onPartialSlotCoverage, built from the next available slot.
     */
    override fun onSelectedSlotNotAvailable(nextSlot: ApiTimeSlot) {

        displayAlert(
            getStringRes(MR.strings.unavailable_delivery_time),
            getStringRes(
                MR.strings.delivery_time_not_available,
                KmmDayEnum.getDayString(DateTime(nextSlot.timeSlotStart).dayOfWeek),
                DateUtils.getIsoTimeString(nextSlot.timeSlotStart),
                DateUtils.getIsoTimeString(nextSlot.timeSlotEnd)
            ),
            ShopViewFragmentOnSelectedSlotNotAvailableClosure(nextSlot),
            {
                DeepLinkManager.getSharedInstance().parseDeepLink("foodbox://app/shops", ShopViewFragmentOnSelectedSlotNotAvailableClosure2x1(this))
            },
            okButtonString = getStringRes(MR.strings.continue_to_store),
            closeButtonString = getStringRes(MR.strings.view_other_stores)
        )
    }

    /**
     * A null category, as sent by showAllOffers, passes a null id to the menu pop-up.
     */
    override fun onShopCategoryClicked(category: ProductCategoryViewModel?) {


        val fragment = ShopProductsMenuFragment.newInstance(
            shopOrderHelper,
            shopMenuHelper,
            cartManager,
            shopSuggestionBannerManager,
            getShopRatings(),
            category?._id
        )
        startFragmentAsPopUp(fragment, "ShopProductsMenuFragment")
    }

    /**
     * Clears the pending flag so handleCartChange does not open the cart a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onShouldGoToCart(event: ShouldGoToCart) {
        println("ShopViewFragment Should go to cart")
        shouldGoToCart = false
        presentCartFragment()
        EventBus.getDefault().removeStickyEvent(ShouldGoToCart())
    }
    override fun onSlotAvailable() {

    }

    /**
     * Unknown masked codes are ignored, and the info sheet is shown only for coupons that ask for
     * it.
     */
    override fun onSuggestionCouponClicked(shopCouponMaskedCode: String) {
        val couponModel =
            shopMenuHelper.getCouponList().firstOrNull { it.getMaskedCode() == shopCouponMaskedCode }
             ?: return

        if (couponModel.shouldShowInfo()) {

            val couponBS = CouponInfoBottomSheet.newInstance(true, false, null)
            couponBS.showDialog(binding?.root, this, couponModel)
        }
    }

    /**
     * A fragment without a shop backs out at once. App-bar scrolling stays off until
     * hideLoadingView re-enables it. The view is built before the shop is drawn, and the
     * stale-product check runs on the IO thread before a UI-thread step. Any exception here is
     * logged and setup stops.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        if (!::shop.isInitialized) {
            onBackPressed()
            return
        }

        try {

            setupUIColorsFromRAD()

            binding?.appBarLayout?.let {
                it.disableScrolling()

            }

            oldProjectedDeliveryETA = shop.projectedDeliveryETA
             setupTopMargins()
            setupEmptyState()
            setupView()
            updateViewWithShop()

            val shopLog = Bundle()
            shopLog.putString("shop", shop.name.orEmpty())
            FacebookUtilities.log("fb_mobile_content_view", null, shopLog)
            sendSourceEvent()

            runOnIOThread {
                resetProductsIfNeeded()
                runOnUIThread(ShopViewFragmentOnViewCreatedClosure1x1(this@ShopViewFragment))
            }

            runOnIOThreadWithLogger(task = ShopViewFragmentOnViewCreatedClosure2())


        } catch (e: Exception) {
            Timber.e(e)
        }
    }

  /**
   * Models with store offer details open the offer screen, all others the product screen.
   */
  override fun openMakeYourOwn(product: ProductModel) {
    if (product.storeOfferDetails != null) {
      startFragmentAsPopUp(MYOOfferFragment.getInstance(product, shop = shop, shopRatings = getShopRatings(), shopOrderHelper = shopOrderHelper), "myoOfferFragment")
    } else {
      startFragmentAsPopUp(MYOProductFragment.getInstance(product, shop = shop, shopRatings = getShopRatings(), shopOrderHelper = shopOrderHelper), "myoProductFragment")
    }
  }
  /**
   * Shown only while the fragment is attached, and through the child fragment manager so the sheet
   * follows this fragment.
   */
  override fun openMakeYourOwnModal(product: ProductModel, cartProducts: ArrayList<CartProductModel>) {
    if (!isDetached && isAdded) {
      MYOBottomSheet().apply {
        showDialog(fm = childFragmentManager,
          product = product,
          shopProductBuyLimit = shop.productBuyLimitSafe,
          shopOrderHelper = shopOrderHelper,
          callback = ShopViewFragmentOpenMakeYourOwnModalClosure(this, this@ShopViewFragment))
      }
    }
  }

  override fun openShopInfo() {
    binding?.infoContainer?.callOnClick()
  }
  override fun openUnavailableProductsBS(
    unavailableProducts: ArrayList<ProductModel>,
    bottomSheetTitle: String
  ) {
    val unavailableBS = UnavailableProductsBSFragment.getInstance(unavailableProducts, bottomSheetTitle)
    unavailableBS.showDialog(activity?.supportFragmentManager, binding?.root)
  }
  override fun presentOrderHistoryViewController() {
    startFragmentAsPopUp(OrdersFragment.getInstance(shop, object:PreviousOrderListener{}), "ordersFragment")
  }

  override fun rootCategoryChanged(isSuperCategory: Boolean) {
    changeToolBarSize(isSuperCategory)
  }

  /**
   * Requires at least two sections because the first two are inspected; each "boxakia" or
   * "previous_orders" section among them shifts the target index by one. Errors such as an
   * out-of-range index are logged, not thrown.
   */
  override fun rootCategoryClicked(index: Int) {
    if (::shopAnimationHelper.isInitialized) {
      try {
        if (shopMenuHelper.productData.size<2) return
        // Offset the index by the "boxakia" and "previous_orders" sections found among the first two
        var newIndex = 0
        for (i in 0..1) {
          if (shopMenuHelper.productData[i].category._id == "boxakia") {
            newIndex++
          } else if (shopMenuHelper.productData[i].category._id == "previous_orders") {
            newIndex++
          }
          shopAnimationHelper.productCategoryClicked(shopMenuHelper.productData[index+newIndex].category, position = index+newIndex)
        }
      } catch (e:Exception) {
        Timber.e(e)
      }
    }
  }

  override fun setProgressBarVisibility(value: Boolean) {
    showProgressBar(value)
  }

  /**
   * Backgrounds and text use the neutral scheme, while the back and search buttons use the black
   * scheme.
   */
  override fun setupUIColorsFromRAD() {
    binding?.run {
      root.setBackgroundColor(neutralScheme.basicBackground.intColor)
      view3.setBackgroundColor(neutralScheme.basicBackground.intColor)
      bgImageViewMock.setBackgroundColor(neutralScheme.basicBackground.intColor)
      shopTopBarBackground.setBackgroundColor(neutralScheme.basicBackground.intColor)
      titleLabel.setTextColor(neutralScheme.basicText.intColor)
      backButtonBg.backgroundTintList = ColorStateList.valueOf(blackScheme.basicBackground.intColor)
      backButtonIcon.setColorFilter(blackScheme.basicText.intColor)
      searchButtonBg.backgroundTintList = ColorStateList.valueOf(blackScheme.basicBackground.intColor)
      searchButtonIcon.setColorFilter(blackScheme.basicText.intColor)
      categories.setBackgroundColor(neutralScheme.basicBackground.intColor)
      categoriesButton.setColorFilter(neutralScheme.basicAccent.intColor)
      productCategoryRecyclerView.setBackgroundColor(neutralScheme.basicBackground.intColor)
      shopName.setTextColor(neutralScheme.basicText.intColor)
      shopSubtile.setTextColor(neutralScheme.basicTextRecessive.intColor)
      shopInfoIcon.setColorFilter(neutralScheme.basicText.intColor)
      tearing.setColorFilter(neutralScheme.basicBackground.intColor)
      containerView.setBackgroundColor(neutralScheme.basicBackground.intColor)
      mainLayout.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }
  }

  override fun showAllOffers() = onShopCategoryClicked(null)
  override fun showMaxItemsAlert() {
    displayAlert(null, getStringRes(MR.strings.max_quantity_reached), ShopViewFragmentShowMaxItemsAlertClosure, null, null, true, false, null)
  }
  /**
   * The progress bar is shown before the lookup by friendly id on the IO thread; success and error
   * are each passed to a UI-thread step.
   */
  override fun showPreviousOrder(friendlyId:String?) {
    showProgressBar(true)
    runOnIOThread {
      val result = ordersRepository.getByFriendlyId(friendlyId!!)
      if (result is KmmResult.Success<*>) {
        runOnUIThread(ShopViewFragmentShowPreviousOrderClosure1x1(this@ShopViewFragment, result))
      } else if (result is KmmResult.Error<*>) {
        runOnUIThread(ShopViewFragmentShowPreviousOrderClosure1x2(this@ShopViewFragment, result, friendlyId))

      }
    }
  }
  override fun showProductLimitReachedDialog() {
    shopOrderHelper.showProductBuyLimitReached(WeakReference(activity as? BaseActivity))
  }
  override fun showVolumeLimitReachedDialog() {
    shopOrderHelper.showVolumeLimitReachedDialog(WeakReference(activity as? BaseActivity))
  }

    /**
     * Beyond setting the fragment fields, this builds both helpers around the shop and changes
     * shared singletons: extra campaigns are cleared, and the time slot, delivery time and any
     * saved coupon are copied from order preferences into order options.
     */
    companion object {
        @JvmStatic
        fun getInstance(shop: ShopModel, previousFriendlyId: String?, categoryId: String?, productId: String?, offerId: String?, analyticsShopModel: ECommerceLogger.AnalyticsShopModel?, hasValidAddress: Boolean, segment: String?, isFromSearch: Boolean, msisdn: String?, synergies: ArrayList<String>?, couponCodes: ArrayList<String>?, viewScreen: ShopInputModel.Screen): ShopViewFragment {
            val shopViewFragment = ShopViewFragment()
            shopViewFragment.isModal = true
            shopViewFragment.shop = shop
            shopViewFragment.isFromSearch = isFromSearch
            shopViewFragment.previousFriendlyId = previousFriendlyId
            shopViewFragment.selectedProductId = productId
            shopViewFragment.selectedCategoryId = categoryId
            shopViewFragment.selectedOfferId = offerId
            shopViewFragment.deepLinkMsisdn = msisdn
            shopViewFragment.deepLinkSynergies = synergies
            shopViewFragment.deepLinkCouponCodes = couponCodes
            shopViewFragment.deepLinkSegment = segment
            shopViewFragment.viewScreen = viewScreen

            shopViewFragment.shopOrderHelper = ShopOrderHelper(shop, productResults = null, cartProductResults = null, analyticsShopModel = analyticsShopModel, hasValidAddress = hasValidAddress)
            shopViewFragment.shopMenuHelper = ShopMenuHelper(shopViewFragment.shopOrderHelper, false, shopViewFragment, WeakReference(shopViewFragment))
            shopViewFragment.isLoadingComplete = false
            OrderOptionsSingleton.sharedInstance.createOrderExtraCampaigns = arrayListOf()

            OrderOptionsSingleton.sharedInstance.selectedTimeSlot = OrderPreferencesSingleton.sharedInstance.selectedTimeSlot
            OrderOptionsSingleton.sharedInstance.deliveryTime = OrderPreferencesSingleton.sharedInstance.deliveryTime

            OrderPreferencesSingleton.sharedInstance.coupon?.let {
                OrderOptionsSingleton.sharedInstance.setPreselectedCoupon(it.coupon, OrderPreferencesSingleton.sharedInstance.coupon?.location)
            }

            return shopViewFragment

        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BoxFragmentShopViewBinding {
        return BoxFragmentShopViewBinding.inflate(inflater, container, false)
    }

    /**
     * Drink campaigns open the drink dialog with their matching products, or nothing when none
     * match. A missing campaign, or one that is not a product, cuisine or offer promo, shows only
     * the info sheet, and only when both its title and description are present. The remaining
     * promos open the product suggestion dialog through SuggestionDialogSingleton, and only when
     * an activity is available.
     */
    override fun suggestionClicked(suggestion: ShopSuggestionModel) {
        val dbCampaign = PromoCampaignsRepository.getCampaign(suggestion.campaignName)

        if(dbCampaign?.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText) {
            val products = shopOrderHelper.drinkCampaignProducts.filter {
                it.campaign.name == suggestion.campaignName
            }

            if(products.isEmpty()) return

            DrinkSuggestionDialogFragment.getInstance(ArrayList(products), shopOrderHelper, false).showDialog(activity?.supportFragmentManager, binding?.root)
            return
        }

        // Campaigns without a product list only show their info text
        if(dbCampaign == null || (dbCampaign.type != KmmPromoCampaignType.PRODUCT_PROMO.nameText && dbCampaign.type != KmmPromoCampaignType.PRODUCT_CUISINE_PROMO.nameText && dbCampaign.type != KmmPromoCampaignType.OFFER_PROMO.nameText)) {
            ShowInfoBottomSheet.getInstance(
                title = suggestion.modalTitle ?: return,
                text = suggestion.modalDescription ?: return
            ).showDialog(childFragmentManager)
            return
        }

        val fragment = ProductsSuggestionDialogFragment.getInstance(
            suggestion = DrinkCampaignViewModel(dbCampaign, ArrayList(suggestion.products ?: arrayListOf())),
            campaign = dbCampaign,
            shopOrderHelper = shopOrderHelper,
            shopMenuHelper = shopMenuHelper
        )

        activity?.supportFragmentManager?.let {
            SuggestionDialogSingleton.sharedInstance.initialise(
                fragmentManager = it,
                suggestionDialogFragment = fragment,
                suggestion = DrinkCampaignViewModel(dbCampaign, ArrayList(suggestion.products ?: arrayListOf())),
                rootView = binding?.root
            )
            SuggestionDialogSingleton.sharedInstance.showDialog()
        }
    }
}
