/*
 * Renders the checkout screen from a shared checkout view model and turns that model's one-off
 * flow events into Android navigation: bottom sheets, dialogs, activities launched for results and
 * updates to app-wide singletons. State arrives through onUpdateState, which pushes each section
 * into its view along with callbacks that route user actions back to viewModel. Results from
 * launched screens come back through onActivityResult and the two address delegate callbacks,
 * which all pass through checkAddress before viewModel.validateAddress. shopOrderHelper is updated
 * by several events (fees, order type, minimum totals) and is broadcast on destroy. Two pending
 * alert texts are kept in fields and rendered together by showAlertMessages.
 */
package gr.dorvovik.box.boxCode.checkout

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.ShopActivity
import gr.dorvovik.box.boxCode.activities.SmLoyaltyCardActivity
import gr.dorvovik.box.boxCode.activities.addresses.AddressActivityModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressActivity
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressDelegate
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelFragment
import gr.dorvovik.box.boxCode.checkout.bottomsheets.AddCouponBottomSheet
import gr.dorvovik.box.boxCode.checkout.bottomsheets.DetailedPricesBottomSheet
import gr.dorvovik.box.boxCode.checkout.bottomsheets.ExpiredCardBottomSheet
import gr.dorvovik.box.boxCode.checkout.bottomsheets.InvoiceFormBottomSheetFragment
import gr.dorvovik.box.boxCode.checkout.bottomsheets.SelectCouponBottomSheet
import gr.dorvovik.box.boxCode.checkout.bottomsheets.SelectLoyaltyPointsBottomSheet
import gr.dorvovik.box.boxCode.checkout.bottomsheets.SelectedPaymentMethodBottomSheet
import gr.dorvovik.box.boxCode.checkout.bottomsheets.ShowBankLoyaltyPointsSelectionBottomSheet
import gr.dorvovik.box.boxCode.checkout.cardVerification.BankCardVerificationActivity
import gr.dorvovik.box.boxCode.checkout.cardVerification.CardConfirmationBottomSheetFragment
import gr.dorvovik.box.boxCode.checkout.dialogs.PromoCampaignsDialog
import gr.dorvovik.box.boxCode.checkout.payment.CheckoutPaymentActivity
import gr.dorvovik.box.boxCode.components.MessageData
import gr.dorvovik.box.boxCode.coupons.ClaimCouponDialog
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isReadyForDelivery
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.events.HappyHourEndedEvent
import gr.dorvovik.box.boxCode.events.ShopOrderHelperChangedEvent
import gr.dorvovik.box.boxCode.fragments.KotlinBaseFragment
import gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments.ReplacementMethodBottomSheetFragment
import gr.dorvovik.box.boxCode.fragments.schedule.SelectDeliveryTimeBottomSheet
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.dorvovik.box.boxCode.models.enums.MyBoxDeliverTime
import gr.dorvovik.box.boxCode.order.OrderStatusActivity
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.databinding.BoxFragmentCheckoutBinding
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.mappers.AddressMapper
import gr.valdato.kmmsharedmodule.communication.mappers.ShopMapper
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutFlow
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements both address delegates so that address screens opened from here with this as delegate
 * report back to didSelectAddress or didGetLocationAndSelectAddress, both of which end in
 * checkAddress.
 */
class CheckoutFragment :
    BaseViewModelFragment<KmmCheckoutViewModel, KmmCheckoutState, KmmCheckoutFlow, BoxFragmentCheckoutBinding>(true, true, true),
    SelectAddressDelegate, GetLocationFragmentDelegate {

    /**
     * Pending delivery-delay text set by ShowDaasDelay; it stays non-null and is shown again on
     * every showAlertMessages call until its message is dismissed.
     */
    private var daasAlertMessage: String? = null
    /**
     * Pending coupon alert set by ShowCouponAlert; unlike daasAlertMessage it is held back while
     * the view model says to wait for the campaign dialog.
     */
    private var couponAlert: String? = null
    /**
     * Nullable and read only through safe calls, so when it is unset the analytics calls, fee and
     * minimum-total updates and the destroy broadcast are all skipped.
     */
    var shopOrderHelper: ShopOrderHelper? = null

    companion object {
        /**
         * Nothing is displayed directly here; the fragment, root view and helper are handed to
         * CheckoutFragmentCompanionShowClosure as the callback of getUserPoints, so any display
         * waits on that call.
         */
        fun show(rootView: ViewGroup?, fragment: KotlinBaseFragment?, shopOrderHelper: ShopOrderHelper) {
            LoyaltySingleton.getSharedInstance().getUserPoints(true, CheckoutFragmentCompanionShowClosure(fragment, rootView, shopOrderHelper))
        }
    }

    //region Lifecycle
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BoxFragmentCheckoutBinding.inflate(inflater, container, false)

    /**
     * SYNCHRONIZED lazy creates the view model once on first access, even if several threads reach
     * it, and returns that same instance afterwards.
     */
    public override val viewModel: KmmCheckoutViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CheckoutFragmentSpecialInlinedInjectDefaultClosure(this, null, null))

    override fun initView() {
        setupUIColorsFromRAD()
        // The checkout analytics event is sent off the main thread so initView does not block on
        // it; it does nothing when shopOrderHelper is null.
        runOnIOThreadWithLogger {
            shopOrderHelper?.sendCheckoutEvent()
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        (activity as? BaseActivity)?.updateSystemBarsWithRADColors()
        // Runs after the base class and the host activity have applied their bar colours, so this
        // status-bar update is the last one applied.
        updateStatusBarColorWithRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    override fun onDestroy() {
        // Posted before super.onDestroy so subscribers receive the helper with the fee, order-type
        // and minimum-total changes made during checkout; nothing is posted when the helper is
        // null.
        shopOrderHelper?.let { EventBus.getDefault().post(ShopOrderHelperChangedEvent(it)) }
        super.onDestroy()
    }

    // 212: address picker, 244: SM loyalty card, 9508: order status screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked address is read from AddressManager rather than from the result intent; if
        // none is selected the result is ignored.
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            val address = AddressManager.getSharedInstance().selectedAddress ?: return
            checkAddress(address)
        } else if (requestCode == 244 && resultCode == 244) {
            // This branch needs the result code to equal 244 as well as the request code, not
            // RESULT_OK.
            viewModel.checkSMOrder(UserSingleton.getSharedInstance().loyaltyCards)
        } else if (requestCode == 9508) {
            // Handled whatever the result code; a missing intent, extras or key all give false
            // through orFalse.
            val isDeclined = data?.extras?.getBoolean("IS_DECLINED").orFalse()
            viewModel.handleOrderFromOrderStatus(isDeclined)
        }
    }
    //endregion Lifecycle

    //region UI Events
    override fun onTriggerEvent(event: KmmCheckoutFlow) {
        when (event) {
            KmmCheckoutFlow.ShowInvoiceBottomSheet -> InvoiceFormBottomSheetFragment.getInstance().showDialog(childFragmentManager)
            is KmmCheckoutFlow.ShowProductReplacementBottomSheet -> {
                ReplacementMethodBottomSheetFragment.getInstance(CheckoutFragmentOnTriggerEventClosure(viewModel), event.input).showDialog(childFragmentManager)
            }
            is KmmCheckoutFlow.ShowDaasDelay -> {
                // The message is stored first and then both alerts are re-rendered, so an already
                // pending coupon alert may appear or stay hidden depending on the campaign-dialog
                // wait flag.
                daasAlertMessage = event.message
                showAlertMessages(viewModel.shouldWaitForCampaignDialogToClose)
            }
            is KmmCheckoutFlow.ShowCouponAlert -> {
                couponAlert = event.message
                showAlertMessages(viewModel.shouldWaitForCampaignDialogToClose)
            }
            KmmCheckoutFlow.ShowTimeslotsBottomSheet -> SelectDeliveryTimeBottomSheet.getInstance().showDialog(childFragmentManager)
            KmmCheckoutFlow.ShowAddressPicker -> activity?.let {
                // Nothing is launched when the fragment has no activity; a successful result
                // returns as request code 212.
                val intent = Intent(it, SelectAddressActivity::class.java).apply {
                    putExtra("GetLocationModeEnum", GetLocationModeEnum.SelectFromList)
                    putExtra("AddressActivityModeEnum", AddressActivityModeEnum.Choose)
                    putExtra("SelectionIsMandatoryExtra", false)
                }
                startActivityForResult(intent, 212)
            }
            is KmmCheckoutFlow.SelectAddress -> AddressManager.getSharedInstance().selectAddress(AddressMapper.toUserAddressModel(event.address))
            is KmmCheckoutFlow.PresentSelectAddress -> {
                // Returns from onTriggerEvent entirely when there is no base activity, so neither
                // address screen opens.
                val baseActivity = baseActivity ?: return
                // With an address the user is asked to complete it; with a null address the plain
                // selection screen opens instead. Both pass this as delegates.
                event.address?.let {
                    AddressManager.presentControllerToCompleteAddress(baseActivity, this, this, true, AddressMapper.toUserAddressModel(it))
                } ?: AddressManager.presentControllerToSelectAddress(baseActivity, this, this, true, false)
            }
            KmmCheckoutFlow.ShowSelectPointsBottomSheet -> SelectLoyaltyPointsBottomSheet.getInstance().showDialog(childFragmentManager)
            is KmmCheckoutFlow.BackToShop -> {
                // Minimum order totals from the event's shop are copied onto the helper's shop
                // before leaving, so the shop screen sees the updated limits; a null shop leaves
                // them unchanged.
                event.shop?.let {
                    shopOrderHelper?.shop?.minimumAllowedDeliveryOrderTotalPrice = it.minimumAllowedDeliveryOrderTotalPrice
                    shopOrderHelper?.shop?.minimumAllowedTakeAwayOrderTotalPrice = it.minimumAllowedTakeAwayOrderTotalPrice
                }
                (activity as? ShopActivity)?.backToShop()
            }
            is KmmCheckoutFlow.ShowSelectPaymentMethodBottomSheet -> SelectedPaymentMethodBottomSheet.getInstance(CheckoutFragmentOnTriggerEventClosure6(viewModel), event.input).showDialog(childFragmentManager)
            is KmmCheckoutFlow.SelectCouponBottomSheet -> SelectCouponBottomSheet.getInstance().showDialog(binding?.root, this, CheckoutFragmentOnTriggerEventClosure7(viewModel), CheckoutFragmentOnTriggerEventClosure8(viewModel), event.input)
            is KmmCheckoutFlow.ShowAddCouponBottomSheet -> AddCouponBottomSheet.getInstance({ coupon ->
                if (coupon.synergy.isNotNullOrEmpty()) {
                    UserSingleton.getAvailableCouponsFromApi()
                }
                viewModel.couponAddedToWallet(coupon)
            }, CheckoutFragmentOnTriggerEventClosure10(viewModel)).showDialog(childFragmentManager)
            is KmmCheckoutFlow.ShowCampaignDialog ->
                PromoCampaignsDialog.getInstance(event.input).apply {
                    // Dismissing the campaign dialog clears the wait flag and re-renders alerts,
                    // so a coupon alert held back earlier is shown now.
                    onDismissCallback = { viewModel.shouldWaitForCampaignDialogToClose = false ; showAlertMessages(viewModel.shouldWaitForCampaignDialogToClose) }
                }.showDialog(childFragmentManager)
            is KmmCheckoutFlow.ShowClaimCouponDialog -> {
                ClaimCouponDialog
                    .getInstance(event.input)
                    .showDialog(childFragmentManager)
                // The loader stays visible until the points callback runs; the prefs copy keeps
                // every other field and starts from a default Prefs when none exist.
                viewModel.showLoader(true)
                LoyaltySingleton.getSharedInstance().getUserPoints(true) { userPoints ->
                    ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
                        userPoints = userPoints
                    )
                    viewModel.showLoader(false)
                }
            }
            KmmCheckoutFlow.ShowBankPointsCardVerificationScreen -> {
                activity?.let {
                    startActivity(Intent(it, BankCardVerificationActivity::class.java))
                }
            }
            KmmCheckoutFlow.ShowConfirmationBottomSheet -> CardConfirmationBottomSheetFragment.getInstance().showDialog(childFragmentManager)
            KmmCheckoutFlow.ShowBankLoyaltySectionBottomSheet -> ShowBankLoyaltyPointsSelectionBottomSheet.getInstance().showDialog(childFragmentManager)
            KmmCheckoutFlow.CloseShopScreen -> activity?.finish()
            is KmmCheckoutFlow.ShowAddSMLoyaltyCard -> {
                val intent = Intent(context, SmLoyaltyCardActivity::class.java).apply {
                    putExtra("CARD_ID", id)
                    putExtra("SHOP_ID", event.shopId)
                    putExtra("ONLY_FOR_CARD_FIND", true)
                }
                // The result comes back to onActivityResult as request code 244.
                startActivityForResult(intent, 244)
            }
            is KmmCheckoutFlow.ShowOrderStatus -> {
                // Source app and synergies are cleared before the purchase event; the progress bar
                // is hidden and the status screen opened only from onComplete, after the event has
                // been sent.
                showProgressBar(true)
                OrderPreferencesSingleton.getSharedInstance().sourceApp = null
                OrderPreferencesSingleton.getSharedInstance().synergies = null
                sendOrderEvent(event.friendlyId, event.totalPrice, event.coupon, event.postalCode) {
                    showProgressBar(false)
                    OrderStatusActivity.openForResult(this@CheckoutFragment)
                }
            }
            KmmCheckoutFlow.PresentPaymentWebView -> {
                // Returns if the fragment is no longer attached or its activity is finishing, so
                // an event arriving late does not start the payment screen.
                if (!isAdded || activity == null || activity?.isFinishing == true || isDetached) return
                val context = context ?: return
                startActivity(Intent(context, CheckoutPaymentActivity::class.java))
            }
            is KmmCheckoutFlow.UpdateDeliveryFees -> {
                shopOrderHelper?.shop?.deliveryFees = ShopMapper.toDeliveryFeeModel(event.deliveryFees)
            }
            is KmmCheckoutFlow.UpdateDeliveryTimeAndType -> {
                // Order type is updated even when the delivery time is null, which leaves the
                // singleton's time and slot untouched.
                shopOrderHelper?.orderType = event.selectedOrderType
                when(event.selectedDeliverTime) {
                    is KmmMyBoxDeliverTimeType.Asap -> {
                        // Asap maps to Soon with no slot, so an earlier scheduled slot does not
                        // linger.
                        OrderOptionsSingleton.getSharedInstance().deliveryTime = MyBoxDeliverTime.Soon
                        OrderOptionsSingleton.getSharedInstance().selectedTimeSlot = null
                    }
                    is KmmMyBoxDeliverTimeType.Scheduled -> {
                        // Explicit cast because the smart cast from the when branch does not carry
                        // over to re-reading the event property.
                        val timeSlot = (event.selectedDeliverTime as KmmMyBoxDeliverTimeType.Scheduled).timeSlot
                        OrderOptionsSingleton.getSharedInstance().deliveryTime = MyBoxDeliverTime.Scheduled
                        OrderOptionsSingleton.getSharedInstance().selectedTimeSlot = ApiTimeSlot.toApiTimeSlot(timeSlot)
                    }
                    is KmmMyBoxDeliverTimeType.SoonestScheduled -> {
                        val timeSlot = (event.selectedDeliverTime as KmmMyBoxDeliverTimeType.SoonestScheduled).timeSlot
                        // SoonestScheduled also maps to Soon but, unlike Asap, keeps the converted
                        // slot.
                        OrderOptionsSingleton.getSharedInstance().deliveryTime = MyBoxDeliverTime.Soon
                        OrderOptionsSingleton.getSharedInstance().selectedTimeSlot = ApiTimeSlot.toApiTimeSlot(timeSlot)
                    }
                    null -> {}
                }
            }
            is KmmCheckoutFlow.ShowPriceCalculationBottomSheet -> DetailedPricesBottomSheet.getInstance(event.input).showDialog(childFragmentManager)
            is KmmCheckoutFlow.SendPaymentMethodEvent -> {
                // Sent on the IO thread by sendPaymentMethodEvent, so the event handler returns at
                // once.
                sendPaymentMethodEvent(event.paymentMethod, event.coupon, event.totalPrice)
            }
            is KmmCheckoutFlow.ShowExpiredCardBS -> ExpiredCardBottomSheet.getInstance(event.data, CheckoutFragmentOnTriggerEventClosure15(viewModel)).showDialog(childFragmentManager)
        }
    }
    //endregion UI Events

    //region UI Updates
    override fun onUpdateState(state: KmmCheckoutState) {
        // Every state update re-renders every section; the setContent lambdas capture this state
        // object, and the callbacks passed to each view send user actions back to viewModel or
        // this fragment.
        setTitle(state.headerTitle)
        binding?.cartButtonView?.setContent({ CheckoutFragmentOnUpdateStateClosure(state, this)() })
        binding?.discountsView?.update(
            state.sections.discountSection,
            CheckoutFragmentOnUpdateStateClosure2(viewModel),
            CheckoutFragmentOnUpdateStateClosure3(viewModel),
            CheckoutFragmentOnUpdateStateClosure4(viewModel),
            CheckoutFragmentOnUpdateStateClosure5(viewModel),
            CheckoutFragmentOnUpdateStateClosure6(viewModel),
            CheckoutFragmentOnUpdateStateClosure7(viewModel),
            CheckoutFragmentOnUpdateStateClosure8(viewModel),
            CheckoutFragmentOnUpdateStateClosure9(viewModel)
        )
        binding?.paymentCampaignView?.update(state.sections.paymentCampaign)
        binding?.paymentView?.setContent({ CheckoutFragmentOnUpdateStateClosure10(state, this)() })
        binding?.tipView?.update(state.sections.tipSection, CheckoutFragmentOnUpdateStateClosure11(viewModel), CheckoutFragmentOnUpdateStateClosure12(viewModel), CheckoutFragmentOnUpdateStateClosure13(this), null)
        binding?.donationView?.update(state.sections.donationSection, CheckoutFragmentOnUpdateStateClosure14(viewModel), CheckoutFragmentOnUpdateStateClosure15(viewModel), CheckoutFragmentOnUpdateStateClosure17(this), CheckoutFragmentOnUpdateStateClosure16(viewModel))
        binding?.deliveryView?.update(state.sections.deliverySection, CheckoutFragmentOnUpdateStateClosure18(viewModel))
        binding?.deliveryAddressAndTime?.setContent({ CheckoutFragmentOnUpdateStateClosure19(state, this)() })
    }

    /**
     * Rebuilds the whole message list from both fields on each call. Example: with both alerts set
     * and shouldWaitForPopupToClose true, only the delay message is shown; after the campaign
     * dialog closes the next call shows both, coupon alert first.
     */
    private fun showAlertMessages(shouldWaitForPopupToClose: Boolean) {

        val messages = mutableListOf<MessageData>()

        // The coupon alert uses a 10000 ms interval, while the delay message falls back to
        // MessageData's default.
        if (couponAlert.isNotNullOrEmpty() && !shouldWaitForPopupToClose) {
            messages.add(MessageData(
                message = couponAlert.orEmpty(),
                intervalInMillis = 10000,
                onDismiss = {
                    couponAlert = null
                }))
        }

        if (daasAlertMessage.isNotNullOrEmpty()) {
            messages.add(MessageData(
                message = daasAlertMessage.orEmpty(),
                onDismiss = {
                    daasAlertMessage = null
                }))
        }

        // Called even when both alerts are empty, which sets the content to an empty message list.
        binding?.notificationAlert?.setContent({ CheckoutFragmentShowAlertMessagesClosure3(messages)() })
    }
    //endregion UI Updates

    //region Events
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventCouponsUpdatedEvent(event: CouponsUpdatedEvent) {
        // Only the campaigns map is replaced; other checkout prefs survive, and a default Prefs is
        // created when none exist yet.
        ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(couponsCampaignsWithSynergyHashMap = PromoCampaignsRepository.getCampaignsOverriddenByCouponSynergiesHashMap())
    }

    /**
     * Sticky delivery means an event posted before this fragment registered is still received on
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun showCampaignExpireDialog(event: HappyHourEndedEvent) {
        viewModel.showCampaignExpireDialog()
        // Removing the sticky event stops it from being delivered again when a subscriber
        // registers later, so the expiry dialog shows once per post.
        EventBus.getDefault().removeStickyEvent(event)
    }
    //endregion Events

    //region Custom Methods
    private fun checkAddress(address: UserAddressModel) {

        // An address not ready for delivery sends the user to complete it and is never validated
        // here; with no base activity nothing happens at all.
        if (!address.isReadyForDelivery()) {
            baseActivity?.let {
                AddressManager.presentControllerToCompleteAddress(it, this, this, true, address)
            }
            return
        }

        // Only ready addresses are mapped to the shared model and handed to the view model for
        // validation.
        val kmmAddress = AddressMapper.toKmmAddress(address)
        viewModel.validateAddress(kmmAddress)
    }

    override fun didGetLocationAndSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum) {
        // Two back-stack entries are popped here, one more than in didSelectAddress, before the
        // address is checked.
        activity?.supportFragmentManager?.popBackStackImmediate()
        activity?.supportFragmentManager?.popBackStackImmediate()
        checkAddress(address)
    }

    override fun didSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum) {
        activity?.supportFragmentManager?.popBackStackImmediate()
        checkAddress(address)
    }

    private fun sendOrderEvent(
        friendlyId: String?,
        totalPrice: Int,
        coupon: KmmCheckoutCoupon?,
        postalCode: String?,
        onComplete: () -> Unit
    ) {
        // The purchase event is sent on the IO thread and onComplete is then posted back to the UI
        // thread, so callers can touch views in it.
        runOnIOThreadWithLogger(CheckoutFragmentSendOrderEventClosure(onComplete)) {
            shopOrderHelper?.sendPurchaseEvent(
            totalPrice,
            friendlyId,
            (coupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.code,
            postalCode)
            runOnUIThread(CheckoutFragmentSendOrderEventClosure2x1(onComplete))
        }
    }

    private fun sendPaymentMethodEvent(paymentMethod: KmmPaymentMethod, coupon: KmmCheckoutCoupon, totalPrice: Int) {
        // All arguments and this fragment are captured in the closure, which runs on the IO
        // thread.
        runOnIOThreadWithLogger(task = CheckoutFragmentSendPaymentMethodEventClosure(paymentMethod, this, totalPrice, coupon))
    }

//endregion Custom Methods
}
