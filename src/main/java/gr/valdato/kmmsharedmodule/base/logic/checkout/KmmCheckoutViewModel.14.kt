/*
 * Checkout view model that turns user intents (coupons, payment method, tips, donations, plastic
 * bags, product replacement, order type, order comment) into section updates and one-off
 * KmmCheckoutFlow events. Most intents are passed to executeTask, either as a lambda or as a
 * closure object that receives this view model. Those tasks then call section updaters such as
 * updatePaymentSection or updateSections. The intents share mutable state: the shop, the selected
 * payment method, the bag flag, the replacement method, saved coupons and a record of payment
 * campaigns. onDestroy deactivates the prefs listener before running the base teardown.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.logic.checkout.productReplacement.KmmProductReplacementUIModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.productReplacement.KmmProductReplacementUtils
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    //region Properties
    private var campaignDialogShowedPaymentCampaigns = HashMap<String, String>()
    /**
     * Deactivated in onDestroy so the listener does not outlive this view model.
     */
    private val updatePrefsListener: PrefsListener<KmmCheckoutViewModel.Prefs>

    var orderComment: String? = null
    var shop: KmmShop? = null
    private var isDonationViewExpanded: Boolean = false
    var selectedPaymentMethod: KmmPaymentMethod
    var isPlasticBagsSelected: Boolean = false
    var productReplacementMethod: KmmProductReplacementMethodEnum? = null
    var availableCoupons: ArrayList<KmmCouponUIModel> = ArrayList()
    //endregion Properties

    //region KmmCheckoutIntents
    override fun onCouponSelected(coupon: KmmCouponModel) {
        // Only AVAILABLE coupons go on to selection. Every other state is routed to the
        // unavailable-coupon handler instead.
        if (coupon.state == KmmCouponModel.State.AVAILABLE) {
            executeTask { checkAndSelectTheCoupon(coupon, false, null) }
        } else {
            onUnavailableCouponClick(coupon)
        }
    }

    override fun onCouponsSwitchClicked() {
        executeTask  {
            showCardPaymentOptionAlertIfNeeded(
                isFromCoupons = true,
                firstActionText = KmmCheckoutViewModelOnCouponsSwitchClickedClosure1x1(this@KmmCheckoutViewModel),
            )
        }
    }

    /**
     * Unlike onCouponsSwitchClicked, this call is not wrapped in executeTask. The first action
     * logs the click, then opens the coupon list when saveCoupons stored any coupons, otherwise
     * the add-coupon sheet. The trailing lambda refreshes the loyalty section.
     */
    override fun onCouponsViewClicked() {
        showCardPaymentOptionAlertIfNeeded(
            isFromCoupons = true,
            firstActionText = {
                FirebaseLogger.logEvent("click_coupon_checkout", "action" to "Enable")
                if (availableCoupons.isNotEmpty()) {
                    showCouponsBottomSheetFromAddCoupon(true)
                } else {
                    showAddCouponBottomSheet(false)
                }
            },
        ) {
            updateLoyaltySection()
        }
    }

    override fun onDestroy() {
        updatePrefsListener.deactivate()
        super.onDestroy()
    }

    override fun onDonationCustomAmountSubmitted(amount: String) {
        executeTask(KmmCheckoutViewModelOnDonationCustomAmountSubmittedClosure(amount, this))
    }

    override fun onDonationSelected(selectedDonationValue: Int) {
        updateDonation(selectedDonationValue)
    }

    override fun onDonationViewExpand(isExpanded: Boolean) {
        // Only recorded here; no section is redrawn.
        isDonationViewExpanded = isExpanded
    }

    override fun onPaymentMethodViewClicked() {
        // Without a shop the click does nothing.
        val shopValue = shop ?: return
        executeTask(KmmCheckoutViewModelOnPaymentMethodViewClickedClosure(shopValue, this))
    }

    override fun onPaymentSelected(paymentMethod: KmmPaymentMethod) {
        executeTask  {
            showLoader(value = true)
            // Two different comparisons are made. A json change clears the campaign record, while
            // an identifier change clears applied loyalty. For example, the same identifier with
            // different json clears campaigns but keeps loyalty.
            if (selectedPaymentMethod.json != paymentMethod.json) {
                campaignDialogShowedPaymentCampaigns.clear()
            }
            val paymentMethodHasChanged = selectedPaymentMethod.identifier() != paymentMethod.identifier()
            selectedPaymentMethod = paymentMethod
            FirebaseLogger.logEvent("payment_method_is_${selectedPaymentMethod.identifier()}")
            updatePaymentSection(
                checkCampaigns = true,
                clearAppliedLoyalty = paymentMethodHasChanged,
                onEnd = KmmCheckoutViewModelOnPaymentSelectedClosure1x1(this@KmmCheckoutViewModel),
            )
        }
    }

    override fun onPlasticBagsClicked() {
        executeTask  {
            // The flag toggles only when a shop exists and allows changing the bag selection.
            // Afterwards only the BAGS section is refreshed.
            val shop = shop ?: return@executeTask
            if (!shop.plasticBagSelectionIsChangeable) {
                return@executeTask
            }
            isPlasticBagsSelected = !isPlasticBagsSelected
            updateSections(arrayOf(KmmCheckoutState.Type.BAGS))
        }
    }

    override fun onProductReplacementClicked() {
        executeTask {
            // A missing shop or missing method list becomes an empty list. That gives a count of
            // 0, so the task returns before sending any event.
            val mutableReplacementMethods = shop?.replacementMethods?.let { ArrayList(it) } ?: arrayListOf()
            val replacementMethods = KmmProductReplacementUtils.getMethods(
                mutableReplacementMethods,
                productReplacementMethod
            )
            // The bottom sheet only makes sense when there is more than one method to choose from
            if (replacementMethods.count() <= 1) {
                return@executeTask
            }
            sendEvent(
                KmmCheckoutFlow.ShowProductReplacementBottomSheet(
                    KmmProductReplacementUIModel(replacementMethods = replacementMethods, productReplacementMethod = productReplacementMethod)
                )
            )
        }
    }

    override fun onSaveOrderComment(comment: String?) {
        // Stored only; no state update or event follows.
        orderComment = comment
    }

    override fun onTipCustomAmountSubmitted(amount: String) {
        executeTask(KmmCheckoutViewModelOnTipCustomAmountSubmittedClosure(amount, this))
    }

    override fun onTipSelected(selectedTipValue: Int) {
        updateTip(selectedTipValue)
    }

    override fun onUpdateOrderType(orderType: KmmOrderTypeEnum) {
        executeTask { showAlertForMinPriceIfNeeded(orderType, KmmCheckoutViewModelOnUpdateOrderTypeClosure1x1(this@KmmCheckoutViewModel)) }
    }

    override fun presentPaymentOptions() {
        // Shares the same path as tapping the payment method view, including the no-shop early
        // return.
        onPaymentMethodViewClicked()
    }
    //endregion KmmCheckoutIntents

    //region Public Methods
    fun saveCoupons(coupons: ArrayList<KmmCouponUIModel>) {
        // Builds a new list, so later add or remove calls on the caller's list do not change the
        // stored one. The elements themselves are shared.
        availableCoupons = arrayListOf<KmmCouponUIModel>().also { it.addAll(coupons) }
    }
    //endregion Public Methods
}
