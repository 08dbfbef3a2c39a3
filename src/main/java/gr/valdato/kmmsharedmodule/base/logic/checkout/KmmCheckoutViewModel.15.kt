/*
 * Holds the checkout's shop, invoice, price breakdown, time slots and filtered promo campaigns,
 * and turns user intents into KmmCheckoutFlow events or dialogs. State arrives through setters
 * such as setPrefs, setCoroutineContext, savePromoCampaigns and setTimeSlots. The show methods
 * then read that state, and some first hand it to another screen through ViewModelPrefs before
 * sending the event. Campaign filtering reads the user segment and hasOrdered from prefs, and
 * payment campaigns also need the shop's vertical, so prefs and shop should be set before
 * savePromoCampaigns runs.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.deliveryTime.KmmDeliveryTimeUtils
import gr.valdato.kmmsharedmodule.base.logic.checkout.deliveryTime.KmmDeliveryTimeViewModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.invoice.KmmInvoiceViewModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmPromoCampaignName
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import kotlin.coroutines.CoroutineContext

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    private var coroutineContext: CoroutineContext? = null


    /**
     * Primary invoice; showInvoiceBottomSheet falls back to invoiceForTheUi only when this is
     * null.
     */
    private var invoice: ApiInvoiceRequest? = null
    private var invoiceForTheUi: ApiInvoiceRequest? = null
    /**
     * The price breakdown sheet is opened only when this list is non-null and has at least one
     * block.
     */
    private var priceCalculationInfoBlocks: List<KmmPriceCalculationInfo>? = null

    internal var shop: KmmShop? = null

    /**
     * setTimeSlots assigns the same list instance to both delivery and takeaway slots, so a change
     * made through one is seen through the other.
     */
    private var deliveryTimeSlots: ArrayList<KmmTimeSlot> = arrayListOf()
    private var takeawayTimeSlots: ArrayList<KmmTimeSlot> = arrayListOf()
    /**
     * The user's current delivery choice; setTimeSlots re-anchors Asap and SoonestScheduled
     * choices to the newest first slot.
     */
    private var selectedDeliveryTime: KmmMyBoxDeliverTimeType
    private var daasShopDelay: KmmDaasShopDelay? = null

    /**
     * Recomputed only when the shop has a vertical; otherwise it keeps its previous value, which
     * starts as null.
     */
    internal var paymentCampaigns: ArrayList<PromoCampaignModel>? = null
    private var allPromoCampaigns: ArrayList<PromoCampaignModel> = arrayListOf()
    private var boxOfferCampaigns: ArrayList<PromoCampaignModel>? = null
    private var productCampaigns: ArrayList<PromoCampaignModel>? = null
    private var firstOrderPromoCampaigns: ArrayList<PromoCampaignModel>? = null

    override var prefs: Prefs? = null

    fun savePromoCampaigns(promos: ArrayList<PromoCampaignModel>) {

        // Copies the input so later changes to the caller's list do not alter the stored
        // campaigns; each helper call below also gets its own copy.
        allPromoCampaigns = ArrayList(promos)

        // Skipped entirely when shop or its vertical is null.
        shop?.vertical?.let { vertical ->
            paymentCampaigns = KmmCampaignsHelper.getPaymentCampaigns(
                allPromoCampaigns = ArrayList(promos),
                vertical = vertical,
                segment = getPrefs()?.userSegment ?: "",
                hasOrdered = getPrefs()?.hasOrdered.orFalse()
            )
        }
        // When prefs are absent, the segment and hasOrdered fall back to their defaults before the
        // box offer, product and first order lists are filtered.
        boxOfferCampaigns = KmmCampaignsHelper.getBoxOfferCampaigns(
            ArrayList(promos),
            getPrefs()?.userSegment ?: "",
            getPrefs()?.hasOrdered.orFalse()
        )
        productCampaigns = KmmCampaignsHelper.getProductCampaigns(
            ArrayList(promos),
            getPrefs()?.userSegment ?: "",
            getPrefs()?.hasOrdered.orFalse()
        )
        firstOrderPromoCampaigns = KmmCampaignsHelper.getFirstOrderPromoCampaigns(
            ArrayList(promos),
            getPrefs()?.userSegment ?: "",
            getPrefs()?.hasOrdered.orFalse()
        )
    }

    override fun saveReplacementMethod(method: KmmProductReplacementMethodEnum) {
        // Delegates to the inherited updateProductReplacement with the chosen method.
        updateProductReplacement(method)
    }

    override fun setCoroutineContext(coroutineContext: CoroutineContext) {
        this.coroutineContext = coroutineContext
    }


    fun setPrefs(prefs: Prefs?) {
        this.prefs = prefs
    }


    fun setTimeSlots(slots: ArrayList<KmmTimeSlot>) {
        deliveryTimeSlots = slots
        takeawayTimeSlots = slots

        // With no slots, a dialog offers either closing the shop screen (positive, "back to
        // products") or just dismissing the dialog (negative).
        if (slots.isEmpty()) {
            showDialog(
                title = getStringRes(MR.strings.unavailable_timeslot),
                message = getStringRes(MR.strings.unavailable_timeslot_description),
                positiveButton = {
                    sendEvent(KmmCheckoutFlow.CloseShopScreen)
                },
                negativeButton = {
                    closeEvent()
                },
                positiveButtonText = getStringRes(MR.strings.back_to_products)
            )
        } else {
            executeTask {
                // Reconciles the saved selection against the new slot list; other delivery time
                // types are left unchanged.
                when (val deliveryTime = selectedDeliveryTime) {
                    is KmmMyBoxDeliverTimeType.Asap -> {
                        // Asap becomes SoonestScheduled on the first slot; for slots [10:00,
                        // 10:30] the choice becomes SoonestScheduled(10:00). The list is non-empty
                        // in this branch.
                        selectedDeliveryTime =
                            KmmMyBoxDeliverTimeType.SoonestScheduled(deliveryTimeSlots.first())
                        updateDeliveryTime()
                    }

                    is KmmMyBoxDeliverTimeType.SoonestScheduled -> {
                        // An existing soonest choice is refreshed so it points at the new first
                        // slot rather than a stale one.
                        selectedDeliveryTime =
                            KmmMyBoxDeliverTimeType.SoonestScheduled(deliveryTimeSlots.first())
                        updateDeliveryTime()
                    }

                    is KmmMyBoxDeliverTimeType.Scheduled -> {
                        // A specific scheduled slot is kept or handled by
                        // checkTimeslotAvailability against the new list instead of being
                        // replaced.
                        checkTimeslotAvailability(
                            deliveryTime.timeSlot,
                            deliveryTimeSlots,
                            true
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun showAddSMLoyaltyCard() {
        // Sends the shop id, or an empty string when no shop is set.
        sendEvent(KmmCheckoutFlow.ShowAddSMLoyaltyCard(shop?.id ?: ""))
    }

    override fun showAddressPicker() {
        sendEvent(KmmCheckoutFlow.ShowAddressPicker)
    }

    fun showCampaignExpireDialog() {
        executeTask {
            // Finds the best merchant-sponsored campaign for the shop with coupons and happy hour
            // included; the result is null when no shop is set.
            val happyHour = shop?.let { shop ->
                KmmShopHelper.getBetterMerchantSponsoredCampaign(
                    items = shop,
                    includeCampaigns = true,
                    campaigns = allPromoCampaigns,
                    segment = getPrefs()?.userSegment ?: "",
                    hasOrdered = getPrefs()?.hasOrdered.orFalse(),
                    includeCoupons = true,
                    ignoreHappyHour = false,
                    isEligibleForLowProbabilityCoupon = getPrefs()?.isEligibleForLowProbabilityCoupon.orFalse(),
                    couponsCampaignsWithSynergyHashMap = getPrefs()?.couponsCampaignsWithSynergyHashMap
                        ?: hashMapOf()
                )
            }
            // The dialog appears only when that campaign is the happy hour one. Its message uses
            // the first time range's start and end, with empty strings if there is no range, plus
            // the multiplier.
            if (happyHour != null && happyHour.name == KmmPromoCampaignName.HAPPY_HOUR.nameText) {
                showDialog(
                    title = getStringRes(MR.strings.box_hour_ended),
                    message = getStringRes(
                        resource = MR.strings.happy_hour_expiration_dialog_description,
                        args = arrayOf(
                            happyHour.enabledOnTimeRanges.firstOrNull()?.startTimeString ?: "",
                            happyHour.enabledOnTimeRanges.firstOrNull()?.endTimeString ?: "",
                            happyHour.multiplier.toString()
                        )
                    ),
                    positiveButton = {}
                )
            }
        }
    }

    override fun showCouponsBottomSheetFromAddCoupon() {
        showCouponsBottomSheetFromAddCoupon(false)
    }

    override fun showInvoiceBottomSheet() {
        // The invoice is stored in ViewModelPrefs before the event so the invoice sheet can read
        // it when it opens.
        ViewModelPrefs.setInvoicePrefs(KmmInvoiceViewModel.Prefs(invoice ?: invoiceForTheUi))
        sendEvent(KmmCheckoutFlow.ShowInvoiceBottomSheet)
    }

    override fun showPriceCalculationBottomSheet() {
        executeTask {
            // Comparing isEmpty() with false rejects both a null and an empty list in one check.
            if (priceCalculationInfoBlocks?.isEmpty() == false) {
                sendEvent(
                    KmmCheckoutFlow.ShowPriceCalculationBottomSheet(
                        KmmDetailedPricesUIModel(
                            priceCalculationDetails = priceCalculationInfoBlocks?.let { ArrayList(it) }
                                ?: arrayListOf()
                        )
                    )
                )
            }
        }
    }

    override fun showSelectCouponBottomSheet() {
        showCouponsBottomSheetFromAddCoupon(false)
    }

    override fun showTimeslotsBottomSheet() {
        executeTask {
            // The loader stays visible while the delivery time prefs are built and the event is
            // sent.
            showLoader(true)
            // Delay capabilities come from the shop for the first slot. They are an empty list
            // when there are no slots or no shop, and the delay flag is true only for
            // DelayWithTimeSlot.
            ViewModelPrefs.setDeliveryTimePrefs(
                KmmDeliveryTimeViewModel.Prefs(
                    timeSlots = deliveryTimeSlots,
                    isDaasShopDelayWithTimeSlot = daasShopDelay is KmmDaasShopDelay.DelayWithTimeSlot,
                    selectedDeliveryTime = selectedDeliveryTime,
                    delayCapabilities = ArrayList(deliveryTimeSlots.firstOrNull()?.let { slot ->
                        shop?.getAvailableDeliveryTimeTypes(daasAvailabilitySlot = slot)
                    } ?: arrayListOf()),
                    deliveryString = KmmDeliveryTimeUtils.prepareData(deliveryTimeSlots,
                        selectedDeliveryTime.slot)
                )
            )
            // Sent only after the prefs are stored, so the time slot sheet finds its data ready.
            sendEvent(KmmCheckoutFlow.ShowTimeslotsBottomSheet)
            showLoader(false)
        }
    }
}
