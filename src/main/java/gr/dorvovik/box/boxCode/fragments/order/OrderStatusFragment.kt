/*
 * Shows the live status of an order by rendering states from a shared order-status view model and
 * acting on the one-off events it emits. On view creation it seeds the view model with promo
 * campaigns and the selected address, then builds the recycler adapter. Each later state is
 * submitted to that adapter as a list of sections. Each event launches a screen, a call, a map, a
 * sheet or an address picker. Those pickers and sheets report back through delegate and listener
 * callbacks that feed results into the view model. The isFromCheckout flag, set by getInstance,
 * decides whether accepting the order resets the coupon and logs loyalty analytics, or only posts
 * an OrderAcceptedEvent.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.PDFActivity
import gr.dorvovik.box.boxCode.activities.RewardsActivity
import gr.dorvovik.box.boxCode.activities.SmCardsActivity
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressDelegate
import gr.dorvovik.box.boxCode.adapters.MegabytesRewardsAdapterDelegate
import gr.dorvovik.box.boxCode.adapters.OrderStatusAdapter
import gr.dorvovik.box.boxCode.helpers.FragmentExtensions.openMapSafe
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelFragment
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.events.ComesToForegroundEvent
import gr.dorvovik.box.boxCode.events.NotificationReceivedEvent
import gr.dorvovik.box.boxCode.events.OrderAcceptedEvent
import gr.dorvovik.box.boxCode.events.UserGDPRChangedEvent
import gr.dorvovik.box.boxCode.fragments.rewards.PhoneSelectionFragment
import gr.dorvovik.box.boxCode.fragments.rewards.PhoneSelectionListener
import gr.dorvovik.box.boxCode.fragments.shops.OrderRatingBottomSheet
import gr.dorvovik.box.boxCode.fragments.shops.ShopRatingListener
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.helpers.runOnDefaultWithResInMain
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.order.OrderStatusActivity
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.MarginItemDecoration
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.utils.makeAPhoneCall
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.databinding.FragmentOrderStatusBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopResponse
import gr.valdato.kmmsharedmodule.communication.mappers.AddressMapper.toKmmAddress
import gr.valdato.kmmsharedmodule.communication.mappers.AddressMapper.toUserAddressModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusFlow
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Implements the rewards adapter delegate and both address delegates so the adapter and the
 * address screens can call back into this fragment.
 */
class OrderStatusFragment :
    BaseViewModelFragment<KmmOrderStatusViewModel, KmmOrderStatusState, KmmOrderStatusFlow, FragmentOrderStatusBinding>(
        true,
        false,
        false
    ), MegabytesRewardsAdapterDelegate, GetLocationFragmentDelegate, SelectAddressDelegate {

    /**
     * Resolved by Koin on first access, which happens in onViewCreated when initData runs.
     */
    override val viewModel: KmmOrderStatusViewModel by inject()
    /**
     * Stays null until initRecyclerView runs, so the safe call in onUpdateState does nothing for
     * any state that arrives before then.
     */
    private var adapter: OrderStatusAdapter? = null

    /**
     * Passes this fragment as the rewards delegate and five closures, each built around the same
     * view model instance.
     */
    private fun initRecyclerView() {
        adapter = OrderStatusAdapter(
            requireContext(),
            this,
            OrderStatusFragmentInitRecyclerViewClosure(viewModel),
            OrderStatusFragmentInitRecyclerViewClosure2(viewModel),
            OrderStatusFragmentInitRecyclerViewClosure3(viewModel),
            OrderStatusFragmentInitRecyclerViewClosure4(viewModel),
            OrderStatusFragmentInitRecyclerViewClosure5(viewModel)
        )
        // The 12 is converted from dp to pixels by toPx before it becomes the item margin.
        binding?.recyclerView?.recyclerView
            ?.addItemDecoration(
                MarginItemDecoration(12.toPx())
            )
        binding?.recyclerView?.adapter = adapter
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOrderStatusBinding {
        // attachToParent is false because the fragment machinery adds the returned root view to
        // the container itself.
        return FragmentOrderStatusBinding.inflate(inflater, container, false)
    }

    /**
     * orderStatus and shop mirror the most recent state so later callbacks read the latest values.
     */
    private var orderStatus = KmmOrderStatusEnum.UNKNOWN
    private var shop: ApiShopResponse? = null
    /**
     * Sent as the transaction id parameter of the loyalty analytics event.
     */
    private var orderId: String = ""
    /**
     * The number used for megabyte rewards; null or empty makes didWantReward ask the user to pick
     * one first.
     */
    private var selectedMobile: String? = null

    /**
     * Snapshot of the points balance taken in onViewCreated, before acceptance, so the earned
     * amount can be computed afterwards.
     */
    private var currentPoints = 0
    /**
     * Keeps the loyalty analytics to one send, although accepted or completed states can arrive
     * many times.
     */
    private var hasSentOrderPointsEvent = false
    /**
     * False unless getInstance sets it, so a fragment made with the plain constructor behaves as a
     * non-checkout order.
     */
    private var isFromCheckout = false


    /**
     * Lets an OrderStatusActivity host size its toolbar and does nothing with any other host; null
     * is returned, so no view goes back to the caller.
     */
    override fun adjustTransferToolbar(): View? {
        (activity as? OrderStatusActivity)?.adjustTransferToolbarHeight()
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustTransferToolbar()
        // Falls back to 0 when no loyalty model is loaded, so every point seen later counts as
        // earned.
        currentPoints = LoyaltySingleton.sharedInstance.userLoyaltyModel?.remainingPoints ?: 0
        selectedMobile = UserSingleton.sharedInstance.getSelectedMsisdnForMBReward()
        setupColorsWithRADD()
        binding?.orderAgainButton?.text = getStringRes(MR.strings.order_again)

        // Stays hidden until the list reports its items have appeared; the listener set in
        // onUpdateState then shows it for previous orders.
        binding?.orderAgainFrameLayout?.setVisibleOrGone(false)

        // Passes the selected address converted to the shared address model, or null when the user
        // has none selected.
        viewModel.initData(
            PromoCampaignsRepository.getCampaigns(),
            AddressManager.sharedInstance.selectedAddress?.let { toKmmAddress(it) }
        )
        initRecyclerView()

        // Clears any preselected checkout coupon on entry; onUpdateState clears it again once the
        // order is accepted.
        if (isFromCheckout) {
            OrderOptionsSingleton.sharedInstance.resetPreselectedCoupon()
        }
    }


    /**
     * Colors the root and the bottom frame with the neutral scheme background and lets the button
     * refresh its own colors.
     */
    private fun setupColorsWithRADD() {
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.orderAgainFrameLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.orderAgainButton?.refreshRADColors()
    }

    private fun presentShopForOrder(shopId: String?, orderFriendlyId: String?) {
        // Without a shop id there is nothing to open, so the method returns before touching the
        // presenter.
        if (shopId == null) return
        // The activity is wrapped in a WeakReference, which does not keep it from being collected.
        // Every attribution field uses PREVIOUS_ORDERS, at position 1.
        ShopPresenter.presentShop(
            shopId,
            WeakReference(activity as? BaseActivity),
            previousFriendlyId = orderFriendlyId,
            creativeName = ECommerceLogger.Companion.EcommerceLocationEnum.PREVIOUS_ORDERS.nameText,
            creativeSlot = ECommerceLogger.Companion.EcommerceLocationEnum.PREVIOUS_ORDERS.nameText,
            location = ECommerceLogger.Companion.EcommerceLocationEnum.PREVIOUS_ORDERS.nameText,
            position = 1,
            itemListName = ECommerceLogger.Companion.EcommerceLocationEnum.PREVIOUS_ORDERS.nameText,
        )
    }

    /**
     * Logs the loyalty points earned by the order, once and only for orders placed from checkout.
     */
    private fun sendOrderEvents() {
        if (!hasSentOrderPointsEvent && isFromCheckout) {
            // The flag is set before the asynchronous points request, so a second call while it is
            // pending cannot log twice.
            hasSentOrderPointsEvent = true
            // The callback receives the refreshed points total as it, and both events compare it
            // with the snapshot in currentPoints.
            LoyaltySingleton.sharedInstance.getUserPoints(true) {
                val bundle = Bundle()
                bundle.putInt("points_before", currentPoints)
                bundle.putInt("points_after", it)
                bundle.putString(
                    FirebaseUtilities.ParameterNames.transactionId,
                    orderId
                )
                FirebaseUtilities.logEventWithParams("loyalty_points_difference_purchase", bundle)

                val bundle2 = Bundle()
                // For example, 120 points before and 150 after log points_amount_earned as 30.
                bundle2.putInt("points_amount_earned", it - currentPoints)
                bundle2.putString("screen", "CHECKOUT")
                FirebaseUtilities.logEventWithParams("points_earned", bundle2)
            }
        }
    }

    /**
     * Maps each one-off flow event to one action. Events that start activities use context or
     * activity as it is when the event arrives.
     */
    override fun onTriggerEvent(event: KmmOrderStatusFlow) {
        when (event) {
            is KmmOrderStatusFlow.CallTheShop -> {
                makeAPhoneCall(WeakReference(activity), event.number)
            }
            is KmmOrderStatusFlow.OpenTheShopInMaps -> {
                openMapSafe(event.latitude, event.longitude, event.address)
            }
            is KmmOrderStatusFlow.OpenRatingDialog -> {
                createRating(event.shop, event.stars)
            }
            is KmmOrderStatusFlow.ShowSMCards -> {
                startActivity(Intent(context, SmCardsActivity::class.java))
            }
            is KmmOrderStatusFlow.GoBack -> {
                activity?.finish()
            }
            is KmmOrderStatusFlow.ShowRewardsPage -> {
                startActivity(Intent(activity, RewardsActivity::class.java))
            }
            is KmmOrderStatusFlow.PresentSelectAddress -> {
                // Without a BaseActivity host, the address flow is not shown at all.
                val activity = baseActivity ?: return
                // With an address supplied, the user completes that address; otherwise a fresh
                // address selection is opened.
                if (event.userAddress != null) {
                    AddressManager.presentControllerToCompleteAddress(
                        activity,
                        this,
                        this,
                        true,
                        event.userAddress?.let { toUserAddressModel(it) }!!
                    )
                } else AddressManager.presentControllerToSelectAddress(activity, this, this, true, false)
            }
            is KmmOrderStatusFlow.SelectAddress -> {
                // Only updates the shared selected address; validation runs through the address
                // delegate callbacks.
                AddressManager.sharedInstance.selectAddress(toUserAddressModel(event.userSelectedAddress))
            }
            is KmmOrderStatusFlow.PresentShopForOrder -> {
                presentShopForOrder(
                    event.shopId,
                    event.orderFriendlyId
                )

                // Finishing 200 ms later, instead of at once, gives presentShop the activity
                // first. The safe call skips finishing if the fragment has been detached by then.
                doAfterDelay(200) {
                    activity?.finish()
                }
            }
            is KmmOrderStatusFlow.PresentDaasReceipt -> {
                startActivity(PDFActivity.newInstance(requireContext(), event.link))
            }
        }
    }


    /**
     * Guards the one-time list setup in onUpdateState so it runs only on the first state received.
     */
    private var isInitialized = false

    override fun onUpdateState(state: KmmOrderStatusState) {
        if (!isInitialized) {
            // The scroll bar is turned off whenever the custom shadow is shown.
            binding?.recyclerView?.recyclerView?.isVerticalScrollBarEnabled = !state.showShadow
            binding?.recyclerView?.showShadow = state.showShadow
            // The lambda captures the first state, so the visibility of the order-again frame
            // follows that state's isPreviousOrder even after later updates.
            binding?.recyclerView?.onItemsAppearListener = {
                binding?.orderAgainFrameLayout?.setVisibleOrGone(state.isPreviousOrder)
            }
            isInitialized = true
        }

        // Every state replaces the whole section list; the adapter works out what changed.
        adapter?.submitList(state.sections)
        orderStatus = state.orderStatus
        shop = state.shop

        if (state.isPreviousOrder) {
            // Reassigned on every previous-order state. A click with no selected address does
            // nothing.
            binding?.orderAgainButton?.setOnClickListener {
                AddressManager.sharedInstance.selectedAddress?.let {
                    viewModel.validateAddress(toKmmAddress(it))
                }
            }
        }

        runOnIOThread(OrderStatusFragmentOnUpdateStateClosure3(state))

        // Runs again for each accepted or completed state. sendOrderEvents guards itself, but the
        // coupon reset and the sticky posts repeat each time.
        if (state.orderStatus.isAcceptedOrCompleted()) {
            if (isFromCheckout) {
                // Clear the checkout coupon.
                OrderOptionsSingleton.sharedInstance.resetPreselectedCoupon()

                sendOrderEvents()
                // postSticky keeps the event for subscribers that register later.
                EventBus.getDefault().postSticky(UserGDPRChangedEvent())
                // The database and the in-memory shop list get the order's creation time as the
                // shop's latest order; a missing shop id or createdAt becomes an empty string.
                runOnDefaultWithResInMain({
                    ShopsDatabase.updateShopForLatestOrder(shop?.id ?: "", state.createdAt ?: "")
                    ShopsSingleton.sharedInstance.shops.firstOrNull { it.id == shop?.id }
                        ?.lastUserOrder = state.createdAt ?: ""
                }, OrderStatusFragmentOnUpdateStateClosure5)
            } else EventBus.getDefault().postSticky(OrderAcceptedEvent())
        }
    }

    /**
     * Builds a minimal ShopModel holding only the id and name, which is all the rating sheet is
     * given about the shop.
     */
    private fun createRating(order: KmmOrderStatusState.Section.RateOrdersSection.Order, stars: Int) {
        FirebaseUtilities.logEvent(
            "click_rate_store_completed_purchase",
            Pair("store", order.shopName)
        )

        val modelClone = ShopModel()
        modelClone.id = order.shopId
        modelClone.name = order.shopName

        OrderRatingBottomSheet.show(
            childFragmentManager,
            object : ShopRatingListener {
                override fun didRateShop(ratingModel: RatingModel?) {
                    ratingModel?.let {
                        // A null rating model is ignored; a rating value that is present is
                        // truncated to Int, and a missing one becomes 0.
                        viewModel.didRateOrder(order.orderId, ratingModel.rating?.toInt() ?: 0)
                    }
                }
            },
            false,
            null,
            modelClone,
            order.orderId,
            order.isDaas,
            order.orderFriendlyId,
            order.isDelivery,
            stars
        )
    }

    /**
     * Delegate entry point for switching number. The choice is stored in both the field and
     * UserSingleton, then the megabytes section is rebuilt.
     */
    override fun wantsChangePhone() {
        wantsChangePhone(object : PhoneSelectionListener {
            override fun didSelectPhone(selected: String, fragment: PhoneSelectionFragment) {
                selectedMobile = selected
                UserSingleton.sharedInstance.setSelectedMsisdn(selected)
                viewModel.updateTheMBSection()
            }
        })
    }

    private fun wantsChangePhone(listener: PhoneSelectionListener) {
        val msisdnSheet =
            PhoneSelectionFragment.getInstance(
                UserSingleton.sharedInstance.userAssetInfo ?: arrayListOf(), selectedMobile
            )
        msisdnSheet.listener = listener
        msisdnSheet.show(childFragmentManager, "PhoneSelectionFragment")
    }

    override fun didWantReward(reward: RewardModel) {
        // With no number yet, the sheet is shown and didWantReward is called again after
        // selection. That retry claims the reward only if the chosen msisdn is not empty.
        if (selectedMobile.isNullOrEmpty()) {
            wantsChangePhone(object : PhoneSelectionListener {
                override fun didSelectPhone(msisdn: String, fragment: PhoneSelectionFragment) {
                    this@OrderStatusFragment.selectedMobile = msisdn
                    UserSingleton.sharedInstance.setSelectedMsisdn(msisdn)
                    fragment.dismiss()
                    didWantReward(reward)
                }
            })
        } else {
            this.selectedMobile?.let {
                // The same msisdn fills both number arguments, and a missing user guid is sent as
                // an empty string.
                val os = UserSingleton.sharedInstance.getDorvovikIdToken()
                val currentUser = UserSingleton.sharedInstance.getUserInfo()
                val guid = currentUser?.getGuid()
                viewModel.claimReward(
                    reward._id,
                    os, guid ?: "",
                    it, it
                )
            }
        }
    }

    override fun didGetLocationAndSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum) {
        // popBackStackImmediate runs synchronously, so both entries are gone before the address is
        // validated.
        activity?.supportFragmentManager?.popBackStackImmediate()
        activity?.supportFragmentManager?.popBackStackImmediate()

        viewModel.validateAddress(toKmmAddress(address))
    }

    override fun didSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum) {
        // Only one entry is popped here, compared with two after the location flow.
        activity?.supportFragmentManager?.popBackStackImmediate()

        viewModel.validateAddress(toKmmAddress(address))
    }

    /**
     * Polling restarts when the app returns to the foreground so the status catches up. EventBus
     * delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onComesToForegroundEvent(event: ComesToForegroundEvent) {
        Timber.tag("OrderStatusFragment").d("onComesToForegroundEvent from OrderStatusFragment")
        viewModel.startPolling()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationReceived(event: NotificationReceivedEvent) {
        Timber.tag("OrderStatusFragment").d("onNotificationReceived from OrderStatusFragment")
        viewModel.startPolling()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 212 with RESULT_OK, and reads the address from AddressManager
        // rather than from the result Intent.
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            val selectedAddress = AddressManager.sharedInstance.selectedAddress
            if (selectedAddress != null) {
                viewModel.validateAddress(toKmmAddress(selectedAddress))
            }
        }
    }

    companion object {
        /**
         * Use this factory so isFromCheckout is set before the fragment is attached and
         * onViewCreated reads it.
         */
        fun getInstance(isFromCheckout: Boolean): OrderStatusFragment {
            val fragment = OrderStatusFragment()
            fragment.isFromCheckout = isFromCheckout
            return fragment
        }
    }
}
