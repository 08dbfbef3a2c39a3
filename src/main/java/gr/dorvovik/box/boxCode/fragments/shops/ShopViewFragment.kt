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

    private val ordersRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShopViewFragmentSpecialInlinedInjectDefaultClosure(this, null, null))

    private var layoutManager: SafeLinearLayoutManager? = null

    internal var selectedCategoryId: String? = null
    internal var selectedProductId: String? = null
    internal var selectedOfferId: String? = null
    private var shouldGoToCart: Boolean = false
    private var categoryDistance: Int = 0
    private var sendFirebaseProductImpressions: Boolean = false
    private var isLoadingComplete: Boolean = false
    private var isFromSearch: Boolean = false

    private var deepLinkSegment: String? = null
    private var deepLinkMsisdn: String? = null
    private var daasAlertMessage: String? = null

    private var deepLinkCouponCodes: ArrayList<String>? = null
    private var deepLinkSynergies: ArrayList<String>? = null

    internal lateinit var shop: ShopModel
    internal lateinit var shopMenuHelper: ShopMenuHelper
    internal lateinit var shopOrderHelper: ShopOrderHelper
    internal lateinit var shopAnimationHelper: ShopAnimationHelper
    internal lateinit var searchFragment: ShopSearchFragment
    internal lateinit var productCategoryAdapter: ProductCategoryAdapter
    private var productSubCategoryAdapter: ProductSubCategoryAdapter? = null

    private var cartListener: Job? = null
    private var productListener: Job? = null

    private var previousFriendlyId: String? = null
    private var shopRatingsResponse: GetShopRatingsResponse? = null
    private var notificationAlert: NotificationAlert? = null

    private var shopSuggestionBannerManager: ShopSuggestionBannersManager? = null

    private var viewScreen: ShopInputModel.Screen = ShopInputModel.Screen.MENU

    private var productsAlerts: MutableList<MessageData> = mutableListOf()
    private var modifiedProducts: ArrayList<String> = ArrayList()

    internal lateinit var adapter: ShopProductsAdapter
    internal lateinit var cartManager: CartManager
    private var oldProjectedDeliveryETA: Int = 0

    internal var hasCartEmpty = true
    internal var previousZeroContributionProducts: List<CartProductModel> = emptyList()

    private var isRealmInited = false

    /**
     * Opens a product from a deep link. Nothing happens without a valid address, and
     * selectedProductId is cleared in that case so a later call does not try again. A null
     * selectedProductId means the link was already used or never set.
     */
    private fun deepLinkToProduct(productId: String) {
        // Disable deep linking to product if we do not have a valid address
        if (!shopOrderHelper.hasValidAddress) {
            selectedProductId = null
            return
        }

        // Here we query the product again only for the shops which have categories.
        if (selectedProductId == null) return
        // Category-based menus clear the pending id before fetching, so the product is requested
        // only once. Other menus post the work to the main looper instead and leave
        // selectedProductId set for the posted closure.
        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            selectedProductId = null
            getSpecificProductDetails(productId)
        } else {
            Handler(Looper.getMainLooper()).post(ShopViewFragmentDeepLinkToProductInlinedRunOnUiThreadClosure(requireContext(), this, productId))
        }
    }

    /**
     * Same rules as deepLinkToProduct, applied to offers. Without a valid address the pending
     * offer id is dropped. A null selectedOfferId means there is nothing left to open.
     */
    private fun deepLinkToOffer(offerId: String) {
        // Disable deep linking to offer if we do not have a valid address
        if (!shopOrderHelper.hasValidAddress) {
            selectedOfferId = null
            return
        }

        // Here we query the offer again only for the shops which have categories.
        if (selectedOfferId == null) return
        // Clearing selectedOfferId before getSpecificOfferDetails stops the same offer from being
        // fetched twice. The non-category branch defers the work to the main thread instead.
        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            selectedOfferId = null
            getSpecificOfferDetails(offerId)
        } else {
            Handler(Looper.getMainLooper()).post(ShopViewFragmentDeepLinkToOfferInlinedRunOnUiThreadClosure(requireContext(), this, offerId))
        }
    }

    /**
     * Opens a category from a deep link. Unlike products and offers, this does not require a valid
     * address. A null selectedCategoryId means the link was already handled.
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
     * Alerts are added only while this fragment is on top, so a covered screen does not pile up
     * messages it cannot show.
     */
    private fun checkForProductsAlerts(hasWeighedProduct: Boolean, productToCheck: CartProductModel) {

        if (!isFragmentOnTop(this)) return

        // productsAlerts is locked while the helper changes it, because the same list may be
        // reached from other callers. showNotifications runs after the lock is released.
        synchronized(productsAlerts) {
            CartProductNotificationHelper.addAlertsIfNeeded(
                cartProduct = productToCheck,
                hasWeighedProduct = hasWeighedProduct,
                shop = shop,
                notifications = productsAlerts
            )
        }

        showNotifications()
    }

    private fun changeAddress() {
        // Request code 212 marks the address-picker result. The result handler has to match this
        // value. Selection is optional here, so the user may return without picking an address.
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
     * Availability is asked for only when every one of these holds: the shop is DaaS, the delivery
     * time is "Soon", the order type is delivery, the shop is not takeaway-only, the shop is open,
     * and the selected address has coordinates. If any of them fails, the pending notifications
     * are shown right away.
     */
    internal fun checkAvailability() {
        if (shop.isDaas && OrderOptionsSingleton.sharedInstance.deliveryTime == MyBoxDeliverTime.Soon) {
            if (shopOrderHelper.orderType == KmmOrderTypeEnum.DELIVERY && !shop.isOnlyForTakeaway()) {
                if (shop.status == KmmShopStatusEnum.OPEN && AddressManager.sharedInstance.selectedAddress?.coordinatesAreSet().orFalse()) {
                    ShopRepository.getShopAvailability(shop.collectionType, oldProjectedDeliveryETA, AvailabilityOrigin.SHOP) { response, error, _ ->
                        if (response != null) {
                            // The repository callback may arrive off the main thread, so the UI
                            // update is moved onto it. If the activity is gone, the response is
                            // dropped.
                            activity?.runOnUiThread {
                                handleShopAvailability(response)
                            }
                        } else {
                            handleError(error, true, ShopViewFragmentCheckAvailabilityClosure1x2(this), null, ShopViewFragmentCheckAvailabilityClosure1x3(this))
                        }
                    }
                    // This early return means showNotifications is not called here. Showing
                    // notifications on this path is left to the availability handling.
                    return
                }
            }
        }

        showNotifications()
    }

    internal fun checkForPreviousOrder() {
        // The previous order is shown at most once. The id is cleared right after it is used.
        previousFriendlyId?.let {
            showPreviousOrder(it)
            previousFriendlyId = null
        }
    }

    /**
     * If the deep link carries an msisdn that differs from the user's sanitised number, data
     * loading is held back until the user dismisses the alert. An empty or missing link msisdn
     * loads data at once.
     */
    private fun checkUserSegmentFromDeepLink() {
        val userMsisdn = UserSingleton.sharedInstance.userMsisdn.sanitisePhoneNumber()

        if (deepLinkMsisdn.isNullOrEmpty()) {
            initData()
            return
        }

        if (userMsisdn != deepLinkMsisdn) {
            val receivedSegment = SegmentName.getUserFriendlySegmentName(SegmentName.getSegment(deepLinkSegment.orEmpty()))

            // The link msisdn is cleared before the alert is shown, so running this check again
            // goes straight to initData rather than raising the alert a second time.
            deepLinkMsisdn = null

            displayAlert(
                message = getStringRes(MR.strings.not_identified_with_same_number, receivedSegment),
                hint = getStringRes(MR.strings.add_same_number_for_identification, receivedSegment),
                alignCentered = false,
                actionOneTitle = getStringRes(MR.strings.go_to_contact_info),
                actionTwoTitle = getStringRes(MR.strings.close),
                isSingleAction = false,
                actionOne = {
                    DeepLinkManager.sharedInstance.parseDeepLink("foodbox://app/communicationInfo", ShopViewFragmentCheckUserSegmentFromDeepLinkClosure1x1(this))
                },
                actionTwo = {
                    initData()
                }
            )
        } else {
            initData()
        }
    }

    /**
     * For category-based menus, the suggestion section is built on the default dispatcher and then
     * applied on the main thread. updateWithShop runs only after the suggestions are set. If there
     * is no suggestion section, an empty list is passed.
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

}
