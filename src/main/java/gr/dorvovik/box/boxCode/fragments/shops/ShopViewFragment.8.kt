package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Bundle
import android.view.View
import gr.dorvovik.box.boxCode.adapters.ProductCategoriesActivityCallback
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.customViews.OrderTypeView
import gr.dorvovik.box.boxCode.dataLayer.repositories.CouponsRepository
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.events.ShouldGoToCart
import gr.dorvovik.box.boxCode.events.UpdateSuggestionsEvent
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragmentDelegate
import gr.dorvovik.box.boxCode.fragments.coupons.CouponInfoBottomSheet
import gr.dorvovik.box.boxCode.fragments.order.ProgressBarInterFace
import gr.dorvovik.box.boxCode.helpers.CartManager
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopSuggestionBannersManager
import gr.dorvovik.box.boxCode.helpers.ShopTimeSlotHandler
import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.FacebookUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.databinding.BoxFragmentShopViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import timber.log.Timber

class ShopViewFragment : BaseBindingFragment<BoxFragmentShopViewBinding>(),
	ShopMenuHelper.ShopMenuHelperDelegate, ProductAllergiesListener, CartReviewFragmentDelegate,
	CategoriesBottomSheet.CategoriesDialogListener, ProductCategoriesActivityCallback, ShopViewAnimationHelperCallback,
	ShopSearchFragment.ShopSearchFragmentCallback, ShopMenuSuggestionsAdapter.SuggestionCallback, ProgressBarInterFace,
	ShopTimeSlotHandler.OnShopTimeSlotHandlerListener, OrderTypeView.OrderTypeListener, ShopMenuCategoriesAdapter.ShopMenuCategoriesListener {

    lateinit var shop: ShopModel
    var cartManager: CartManager? = null

    lateinit var adapter: ShopProductsAdapter
    lateinit var shopOrderHelper: ShopOrderHelper
    lateinit var shopMenuHelper: ShopMenuHelper

    private var shopSuggestionBannerManager: ShopSuggestionBannersManager? = null
    private var oldProjectedDeliveryETA = 0

    private var shouldGoToCart = false

    @Subscribe
    fun onEventCouponsUpdatedEvent(event: CouponsUpdatedEvent) {
        // The coupon lookup runs off the main thread; only the UI update is posted back.
        runOnIOThread {
            // The event can arrive before shop is assigned, in which case the update is skipped
            // rather than throwing.
            if (::shop.isInitialized) {
                runOnUIThread(ShopViewFragmentOnEventCouponsUpdatedEventClosure1x1(this@ShopViewFragment, CouponsRepository.getCouponsForShop(shop.collectionType)))
            }
        }
    }

    /**
     * Sticky, so an UpdateSuggestionsEvent posted before this fragment registered is still
     * delivered once it does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onHappyHourStarted(event: UpdateSuggestionsEvent) {
        println("ShopViewFragment Event Callback")

        updateViewWithProducts()

        // Removal matches by equals on the event; a fresh instance only clears the stored sticky
        // event if UpdateSuggestionsEvent compares equal across instances, otherwise the sticky
        // event stays and is redelivered on the next registration.
        EventBus.getDefault().removeStickyEvent(UpdateSuggestionsEvent())
    }

    override fun onMotionTransitionStart() {
        binding?.appBarLayout?.setExpanded(false)
    }

    /**
     * Offers the shops list as the way out when no slot can serve the order.
     */
    override fun onNoAvailableSlots() {
        displayAlert(getStringRes(MR.strings.store_cannot_serve), getStringRes(MR.strings.store_cannot_serve_due_to_time),
                {
                    DeepLinkManager.getSharedInstance().parseDeepLink("foodbox://app/shops", ShopViewFragmentOnNoAvailableSlotsClosure1x1(this))
                },
                otherButton = getStringRes(MR.strings.view_other_stores)
        )
    }

    override fun onOrderTypeClicked(type: KmmOrderTypeEnum) {

        // Availability is rechecked only when switching into delivery from another type, not when
        // delivery is tapped again.
        if (type == KmmOrderTypeEnum.DELIVERY && shopOrderHelper.orderType != type) {
            checkAvailability()
        }

        // The type is stored before the order type view and cart are refreshed, so both read the
        // new value.
        shopOrderHelper.orderType = type
        binding?.orderTypeView?.update(shopOrderHelper)

        shopOrderHelper.updateCartAndTableView(adapter, binding?.cartContainer)

    }

    /**
     * The suggested slot's weekday and start and end times are shown so the user can accept the
     * adjusted schedule or pick another shop.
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
            otherButton = getStringRes(MR.strings.continue_to_store),
            confirmButton = getStringRes(MR.strings.view_other_stores)
        )
    }

    override fun onScheduleOrdersNotSupported() {
        displayAlert(getStringRes(MR.strings.store_cannot_serve), getStringRes(MR.strings.store_unavailable_schedule_order),
                {
                    DeepLinkManager.getSharedInstance().parseDeepLink("foodbox://app/shops", ShopViewFragmentOnScheduleOrdersNotSupportedClosure1x1(this))
                },
                otherButton = getStringRes(MR.strings.view_other_stores)
        )
    }

    /**
     * Same choice as partial coverage, using the next available slot in the message.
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
            otherButton = getStringRes(MR.strings.continue_to_store),
            confirmButton = getStringRes(MR.strings.view_other_stores)
        )
    }

    override fun onShopCategoryClicked(category: ProductCategoryViewModel?) {

        // A null category still opens the menu, with no category id passed.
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
     * Sticky for the same reason: a request to open the cart made while this screen was not yet
     * subscribed is still honoured.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onShouldGoToCart(event: ShouldGoToCart) {
        println("ShopViewFragment Should go to cart")
        shouldGoToCart = true
        presentCartFragment()
        // Cleared after handling so returning to this screen does not open the cart again; the
        // same equals rule as the suggestions event applies.
        EventBus.getDefault().removeStickyEvent(ShouldGoToCart())
    }
    override fun onSlotAvailable() {

    }

    override fun onSuggestionCouponClicked(shopCouponMaskedCode: String) {
        val couponModel =
            shopMenuHelper.couponList.firstOrNull { it.maskedCode == shopCouponMaskedCode }
             ?: return

        // Coupons whose info should not be shown do nothing when tapped.
        if (couponModel.shouldShowInfo()) {

            val couponBS = CouponInfoBottomSheet.newInstance(true, false, null)
            couponBS.showDialog(binding?.root, this, couponModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // shop is a lateinit set before the fragment is shown; if the fragment is recreated
        // without it, every later step would throw, so the screen closes and nothing else runs.
        if (!::shop.isInitialized) {
            onBackPressed()
            return
        }

        // Any failure while building the view is logged instead of crashing, which can leave the
        // screen partly set up.
        try {

            setupUIColorsFromRAD()

            binding?.appBarLayout?.let {
                ViewUtils.disableScrolling(it)
            }

            // Captured once at creation as the baseline ETA for later comparisons.
            oldProjectedDeliveryETA = shop.projectedDeliveryETA
             setupTopMargins()
            setupEmptyState()
            setupView()
            updateViewWithShop()

            val shopLog = Bundle()
            // A shop without a name is logged with an empty string rather than null.
            shopLog.putString("shop", shop.name.orEmpty())
            FacebookUtilities.log("fb_mobile_content_view", null, shopLog)
            sendSourceEvent()

            // resetProductsIfNeeded must finish before the posted UI closure runs, because both
            // are sequenced inside the same background block.
            runOnIOThread {
                resetProductsIfNeeded()
                runOnUIThread(ShopViewFragmentOnViewCreatedClosure1x1(this@ShopViewFragment))
            }

            runOnIOThreadWithLogger(logger = ShopViewFragmentOnViewCreatedClosure2())

        } catch (e: Exception) {
            Timber.e(e)
        }
    }
 }
