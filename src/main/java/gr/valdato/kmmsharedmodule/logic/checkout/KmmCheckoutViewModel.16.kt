package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime.KmmDeliveryTimeUtils
import gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime.KmmDeliveryTimeViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.invoice.KmmInvoiceViewModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName

import java.util.ArrayList
import java.util.HashMap

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {
    internal lateinit var selectedDeliveryTime: KmmMyBoxDeliverTimeType
    private lateinit var invoiceForTheUi: ApiInvoiceRequest
    private lateinit var deliveryTimeSlots: List<KmmTimeSlot>
    private lateinit var takeawayTimeSlots: List<KmmTimeSlot>
    internal var smLoyaltyDiscountIsSelected: Boolean = false
    internal var checkOrderSM: KmmCheckOrder? = null
    internal var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    internal var shop: KmmShop? = null
    internal var invoice: ApiInvoiceRequest? = null
    internal var allPromoCampaigns: List<PromoCampaignModel>? = null
    private var prefs: Prefs? = null
    private var daasShopDelay: KmmDaasShopDelay? = null
    /**
     * Delivery and takeaway share the same list. An empty list shows the unavailable dialog and
     * leaves the current selection untouched.
     */
    fun setTimeSlots(slots: ArrayList<KmmTimeSlot>) {
        deliveryTimeSlots = slots
        takeawayTimeSlots = slots
        if (slots.isEmpty()) {
            val unavailableTimeslot = getStringRes(MR.strings.unavailable_timeslot)
            val unavailableTimeslotDescription = getStringRes(MR.strings.unavailable_timeslot_description)
            val message = getStringRes(MR.strings.back_to_products)
            showDialog(
                title = unavailableTimeslot,
                subtitle = unavailableTimeslotDescription,
                action = { sendEvent(KmmCheckoutFlow.CloseShopScreen) },
                positiveAction = { closeEvent() },
                negativeText = message
            )
        } else {
            // Re-validate the selected delivery time against the new slots
            executeTask {
                // Reached only when slots is non-empty, so first() on deliveryTimeSlots cannot
                // throw here; selectedDeliveryTime must already be initialised or this read
                // throws.
                when (selectedDeliveryTime) {
                    is KmmMyBoxDeliverTimeType.Asap -> {
                        // Asap is not kept once slots arrive: it is replaced by the earliest slot,
                        // so the selection always points at a real slot.
                        selectedDeliveryTime = KmmMyBoxDeliverTimeType.SoonestScheduled(deliveryTimeSlots.first())
                        updateDeliveryTime()
                    }
                    is KmmMyBoxDeliverTimeType.Scheduled -> {
                        val deliveryTimeType = (selectedDeliveryTime as KmmMyBoxDeliverTimeType.Scheduled).timeSlot
                        // A scheduled choice is kept as is and only checked against the new list,
                        // unlike the other two cases which are reset to the first slot.
                        checkTimeslotAvailability(deliveryTimeType, deliveryTimeSlots, true)
                    }
                    is KmmMyBoxDeliverTimeType.SoonestScheduled -> {
                        // The soonest slot may have changed with the new list, so it is re-taken
                        // from the head rather than reused.
                        selectedDeliveryTime = KmmMyBoxDeliverTimeType.SoonestScheduled(deliveryTimeSlots.first())
                        updateDeliveryTime()
                    }
                }
            }
        }
    }
    fun showAddSMLoyaltyCard() = sendEvent(KmmCheckoutFlow.ShowAddSMLoyaltyCard(shop?.id ?: ""))

    override fun showAddressPicker() = sendEvent(KmmCheckoutFlow.ShowAddressPicker)

    fun showCampaignExpireDialog(){
        executeTask {
            // Returns null when no shop is set, so no dialog is shown; missing prefs fall back to
            // an empty segment, false flags and an empty map.
            val betterMerchantCampaign = shop?.let { KmmShopHelper.getBetterMerchantSponsoredCampaign(it, true, allPromoCampaigns, getPrefs()?.userSegment.orEmpty(), getPrefs()?.hasOrdered.orFalse(), isBoxHourEligibleIgnoringSegment = true, isAnalytics = false, getPrefs()?.isEligibleForLowProbabilityCoupon.orFalse(), getPrefs()?.couponsCampaignsWithSynergyHashMap ?: HashMap()) }
            // Only a happy-hour campaign triggers the dialog; any other winning campaign is
            // ignored.
            if (betterMerchantCampaign != null && betterMerchantCampaign.name == KmmPromoCampaignName.HAPPY_HOUR.nameText) {
                showDialog(
                    title = getStringRes(MR.strings.box_hour_ended),
                    subtitle = getStringRes(
                        MR.strings.happy_hour_expiration_dialog_description,
                        betterMerchantCampaign.enabledOnTimeRanges.firstOrNull()?.startTimeString
                            ?: "",
                        betterMerchantCampaign.enabledOnTimeRanges.firstOrNull()?.endTimeString
                            ?: "",
                        betterMerchantCampaign.multiplier.toString()
                    ),
                    action = KmmCheckoutViewModelShowCampaignExpireDialogClosure1x1
                )
            }
        }
    }
    fun showCouponsBottomSheetFromAddCoupon() = showCouponsBottomSheetFromAddCoupon(shouldRefreshTheCoupons = false)

    override fun showInvoiceBottomSheet() {
        // invoice takes precedence; invoiceForTheUi must be initialised if invoice is null,
        // otherwise this throws.
        ViewModelPrefs.setInvoicePrefs(KmmInvoiceViewModel.Prefs(invoice ?: invoiceForTheUi))
        sendEvent(KmmCheckoutFlow.ShowInvoiceBottomSheet)
    }

    private var priceCalculationInfoBlocks: List<KmmPriceCalculationInfo>? = null

    override fun showPriceCalculationBottomSheet() {
        executeTask {
            // Nothing is sent when the blocks are null or empty, so the sheet never opens empty.
            if (!priceCalculationInfoBlocks.isNullOrEmpty()) {
                sendEvent(
                    KmmCheckoutFlow.ShowPriceCalculationBottomSheet(
                        KmmDetailedPricesUIModel(priceCalculationInfoBlocks ?: listOf())
                    )
                )
            }
        }
    }

    override fun showTimeslotsBottomSheet() {
        executeTask {
            showLoader(true)
            ViewModelPrefs.setDeliveryTimePrefs(
                KmmDeliveryTimeViewModel.Prefs(
                    deliveryTimeSlots,
                    daasShopDelay is KmmDaasShopDelay.DelayWithTimeSlot,
                    selectedDeliveryTime = selectedDeliveryTime,
                    availableDeliveryTimeTypes = ArrayList(
                        (shop?.getAvailableDeliveryTimeTypes(deliveryTimeSlots.first()) ?: listOf())
                    ),
                    data = KmmDeliveryTimeUtils.prepareData(deliveryTimeSlots, selectedDeliveryTime.slot)
                )
            )
            // Prefs are written before the event so the sheet reads the current selection when it
            // opens.
            sendEvent(KmmCheckoutFlow.ShowTimeslotsBottomSheet)
            showLoader(false)
        }
    }

    fun toggleBankLoyalty(){
        // A selected conversion step means bank loyalty is on; clearing it switches it off, while
        // enabling goes through the click handler that picks a step.
        if(bankLoyaltyPointsSelectedValue != null){
            showLoader(true)
            FirebaseLogger.logEvent("click_claim_loyalty_bank", Pair("action", "Disable"))
            bankLoyaltyPointsSelectedValue = null
            // The loader is hidden only once the loyalty section finishes updating.
            updateLoyaltySection(onComplete = { showLoader(false) })
        } else {
            onBankLoyaltyViewClicked()
        }
    }

    fun toggleSMLoyaltyPoints() {
        // Pending orders block the toggle entirely, and the selection flag is left as it was.
        if (checkOrderSM?.hasPendingOrders.orFalse()) {
            showDialog(
                title = getStringRes(MR.strings.pending_order),
                subtitle = getStringRes(MR.strings.pending_order_description),
                action = KmmCheckoutViewModelToggleSMLoyaltyPointsClosure
            )
        } else if (checkOrderSM?.hasLoyaltyDiscount.orFalse()) {
            showLoader(true)
            val updatedValue = !smLoyaltyDiscountIsSelected
            smLoyaltyDiscountIsSelected = updatedValue
            // The logged action reflects the new state, not the previous one.
            val action = if (updatedValue) { "Enable" } else { "Disable" }
            FirebaseLogger.logEvent("click_sm_point_checkout", Pair("action", action))
            updateLoyaltySection(onComplete = { showLoader(false) })
        }
    }
}
