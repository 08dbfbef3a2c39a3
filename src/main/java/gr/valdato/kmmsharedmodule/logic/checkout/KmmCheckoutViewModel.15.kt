package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.checkout.productReplacement.KmmProductReplacementUIModel
import gr.valdato.kmmsharedmodule.logic.checkout.productReplacement.KmmProductReplacementUtils
import gr.valdato.kmmsharedmodule.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.base.JsonUtils
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlinx.serialization.builtins.nullable
import kotlin.coroutines.CoroutineContext

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    override var prefs: Prefs? = null
    private var shop: KmmShop? = null
    override lateinit var coroutineContext: CoroutineContext
    private lateinit var updatePrefsListener: PrefsListener<Prefs>
    private var availableCoupons = emptyList<KmmCouponModel>()
    private lateinit var selectedPaymentMethod: KmmPaymentMethod
    private lateinit var productReplacementMethod: KmmProductReplacementMethodEnum
    private var isPlasticBagsSelected: Boolean = false
    private var allPromoCampaigns: List<PromoCampaignModel>? = null
    private var paymentCampaigns: List<PromoCampaignModel>? = null
    private var boxOfferCampaigns: List<PromoCampaignModel>? = null
    private var productCampaigns: List<PromoCampaignModel>? = null
    private var firstOrderPromoCampaigns: List<PromoCampaignModel>? = null
    private var orderComment: String? = null
    private lateinit var campaignDialogShowedPaymentCampaigns: HashMap<String, String>
    private var isDonationViewExpanded: Boolean = false
    private var shouldWaitForCampaignDialogToClose: Boolean = false

    /**
     * Handles when the user selects a coupon.
     */
    override fun onCouponSelected(coupon: KmmCouponModel) {
        // Only available coupons are selected; any other state is handed to the unavailable-coupon
        // handling instead.
        if (coupon.state == KmmCouponModel.State.AVAILABLE) {
            executeTask {
                checkAndSelectTheCoupon(
                    couponForSelection = coupon,
                    shouldCallTheApi = false,
                    onComplete = null
                )
            }
        } else {
            onUnavailableCouponClick(coupon)
        }
    }

    /**
     * Handles to enable or disable the coupons.
     */
    override fun onCouponsSwitchClicked() {
        executeTask {
            showCardPaymentOptionAlertIfNeeded(
                couponsViewAlertAction = KmmCheckoutViewModelOnCouponsSwitchClickedClosure1x1(this@KmmCheckoutViewModel),
                shouldShowWarningOnly = true
            )
        }
    }

    /**
     * Handles to show the coupons.
     */
    override fun onCouponsViewClicked() {
        showCardPaymentOptionAlertIfNeeded(
            couponsViewAlertAction = {
                FirebaseLogger.logEvent(
                    analyticsKey = "click_coupon_checkout",
                    Pair("action", "Enable")
                )

                if (availableCoupons.isNotEmpty()) {
                    // With saved coupons the list sheet opens and refreshes them; with none, the
                    // add-coupon sheet opens and does not reopen the list when closed.
                    showCouponsBottomSheetFromAddCoupon(shouldRefreshTheCoupons = true)
                } else {
                    showAddCouponBottomSheet(shouldOpenCouponsBottomSheetOnClose = false)
                }
            },
            shouldShowWarningOnly = true,
            cardPaymentEnableAction = {
                updateLoyaltySection()
            }
        )
    }

    override fun onDestroy() {
        // The prefs listener is deactivated before the base teardown; updatePrefsListener is
        // lateinit, so destroying before it was set throws.
        deactivate(updatePrefsListener)
        super.onDestroy()
    }

    /**
     * Handles the custom amount donation action.
     */
    override fun onDonationCustomAmountSubmitted(amount: String) {
        executeTask(KmmCheckoutViewModelOnDonationCustomAmountSubmittedClosure(amount, this))
    }

    /**
     * Handles when the user selects a donation value.
     */
    override fun onDonationSelected(selectedDonationValue: Int) {
        // Runs directly rather than through executeTask, unlike the custom amount path.
        updateDonation(selectedDonationValue)
    }

    /**
     * Handles the donation view when is expanded.
     */
    override fun onDonationViewExpand(isExpanded: Boolean) {
        // Only the flag is stored; nothing is redrawn here.
        isDonationViewExpanded = isExpanded
    }

    /**
     * Handles edit payment method action.
     */
    override fun onPaymentMethodViewClicked() {
        // Without a loaded shop the click does nothing.
        val shop = shop ?: return
        executeTask(KmmCheckoutViewModelOnPaymentMethodViewClickedClosure(shop, this))
    }

    /**
     * Handles the selected payment method.
     */
    override fun onPaymentSelected(paymentMethod: KmmPaymentMethod) {
        executeTask {
            showLoader(true)

            // The previous method is serialized with a nullable serializer so the two methods can
            // be compared by their full JSON content rather than by reference; a failed encode
            // yields null, so two failures compare equal and keep the shown campaigns.
            val selectedPaymentMethodJson = try {
                // selectedPaymentMethod is lateinit; if no method was set before the first
                // selection, reading it throws instead of reaching the catch as null.
                JsonUtils.json.encodeToString(KmmPaymentMethod.serializer().nullable, selectedPaymentMethod)
            } catch (e: Exception) {
                println(e)
                null
            }

            val paymentMethodJson = try {
                JsonUtils.json.encodeToString(KmmPaymentMethod.serializer().nullable, paymentMethod)
            } catch (e: Exception) {
                println(e)
                null
            }

            // Any difference in the serialized form, even with the same identifier, clears the
            // record of payment campaign dialogs already shown, so those dialogs can be offered
            // again for the new method.
            val shouldDeletePreviousPaymentMethodCampaigns =
                selectedPaymentMethodJson != paymentMethodJson

            if (shouldDeletePreviousPaymentMethodCampaigns) {
                campaignDialogShowedPaymentCampaigns.clear()
            }

            // Unlike the campaign reset above, the bottom message depends only on the identifier,
            // so a method with the same identifier but changed details refreshes campaigns without
            // the message.
            val shouldShowPaymentMethodChangedBottomMessage =
                selectedPaymentMethod.identifier() != paymentMethod.identifier()

            // Both comparisons above must read the old value, so the assignment has to come after
            // them.
            selectedPaymentMethod = paymentMethod
            FirebaseLogger.logEvent(
                analyticsKey = "payment_method_is_${
                    selectedPaymentMethod.identifier()
                }"
            )

            updatePaymentSection(
                shouldRefreshPaymentSection = true,
                onEnd = KmmCheckoutViewModelOnPaymentSelectedClosure1x1(this@KmmCheckoutViewModel),
                shouldShowPaymentMethodChangedBottomMessage = shouldShowPaymentMethodChangedBottomMessage
            )
        }
    }

    /**
     * Handles the plastic bags checkbox click.
     */
    override fun onPlasticBagsClicked() {
        executeTask {
            shop?.let { shop ->
                if (!shop.plasticBagSelectionIsChangeable) return@executeTask
                isPlasticBagsSelected = !isPlasticBagsSelected
                updateSections(KmmCheckoutState.Type.BAGS)
            }
        }
    }

    /**
     * Handles the product replacement selection.
     */
    override fun onProductReplacementClicked() {
        executeTask {
            val replacementMethods = KmmProductReplacementUtils.getMethods(
                methods = ArrayList(shop?.replacementMethods.orEmpty()),
                selectedMethod = productReplacementMethod
            )

            // With one method or none there is nothing to choose from, so the bottom sheet is not
            // shown.
            if (replacementMethods.size <= 1) return@executeTask

            sendEvent(
                KmmCheckoutFlow.ShowProductReplacementBottomSheet(
                    productReplacement = KmmProductReplacementUIModel(
                        replacementMethods = replacementMethods,
                        selectedMethod = productReplacementMethod
                    )
                )
            )
        }
    }

    /**
     * Handles the order comment view.
     */
    override fun onSaveOrderComment(comment: String?) {
        // Stored as given, including null, with no section update.
        orderComment = comment
    }

    /**
     * Handles the custom amount tip action.
     */
    override fun onTipCustomAmountSubmitted(amount: String) {
        executeTask(KmmCheckoutViewModelOnTipCustomAmountSubmittedClosure(amount, this))
    }

    /**
     * Handles when the user selects a tip value.
     */
    override fun onTipSelected(selectedTipValue: Int) {
        updateTip(selectedTipValue)
    }

    /**
     * Handles the update order type action.
     */
    override fun onUpdateOrderType(orderType: KmmOrderTypeEnum) {
        executeTask {
            showAlertForMinPriceIfNeeded(
                orderType = orderType,
                onEnd = KmmCheckoutViewModelOnUpdateOrderTypeClosure1x1(this@KmmCheckoutViewModel)
            )
        }
    }

    /**
     * Saves the coupons active and inactive.
     */
    fun saveCoupons(coupons: ArrayList<KmmCouponModel>) {
        // The list is copied so later changes to the caller's list do not affect the stored
        // coupons.
        availableCoupons = ArrayList(coupons)
    }

    /**
     * Saves the promo campaigns.
     */
    fun savePromoCampaigns(promos: ArrayList<PromoCampaignModel>) {
        // Each helper gets its own copy of the list so none of them can change the caller's list
        // or the stored one.
        allPromoCampaigns = ArrayList(promos)

        // Payment campaigns are recomputed only when a shop with a vertical is known; otherwise
        // the previous value of paymentCampaigns is kept, which may be null or an older list.
        shop?.vertical?.let { checkoutVertical ->
            paymentCampaigns = KmmCampaignsHelper.getPaymentCampaigns(
                promos = ArrayList(promos),
                checkoutVertical = checkoutVertical,
                prefsUserSegment = prefs?.userSegment ?: "",
                hasPreviouslyOrdered = prefs?.hasOrdered.orFalse()
            )
        }

        // A missing user segment is passed as an empty string and a missing order flag as false,
        // so campaigns are filtered as for a user with no segment who never ordered.
        boxOfferCampaigns = KmmCampaignsHelper.getBoxOfferCampaigns(
            promos = ArrayList(promos),
            prefsUserSegment = prefs?.userSegment ?: "",
            hasPreviouslyOrdered = prefs?.hasOrdered.orFalse()
        )

        productCampaigns = KmmCampaignsHelper.getProductCampaigns(
            promos = ArrayList(promos),
            prefsUserSegment = prefs?.userSegment ?: "",
            hasPreviouslyOrdered = prefs?.hasOrdered.orFalse()
        )

        firstOrderPromoCampaigns = KmmCampaignsHelper.getFirstOrderPromoCampaigns(
            promos = ArrayList(promos),
            prefsUserSegment = prefs?.userSegment ?: "",
            hasOrdered = prefs?.hasOrdered.orFalse()
        )
    }

    /**
     * Saves the selected product replacement.
     */
    override fun saveReplacementMethod(method: KmmProductReplacementMethodEnum) {
        updateProductReplacement(method)
    }

    /**
     * Sets whether the view model waits until the campaign dialog is closed.
     */
    fun setShouldWaitForCampaignDialogToClose(shouldWaitForCampaignDialogToClose: Boolean) {
        // Only stores the flag; it takes effect where the flag is read.
        this.shouldWaitForCampaignDialogToClose = shouldWaitForCampaignDialogToClose
    }
}
