/*
 * Holds the checkout screen's state and reacts to values that other screens leave in the shared
 * checkout prefs. That state covers the repositories, the chosen payment method, delivery time,
 * order type and coupon, the loyalty selections, the cart data and the campaign lists. A
 * PrefsListener on the checkout prefs store checks those values in a fixed order and applies the
 * first one it finds. It does this by setting fields and calling the matching update, loader,
 * cancel or task method. It then blanks that value while the listener is deactivated, so its own
 * write is not handled as fresh input.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmEdenredUserStatus
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.communication.repositories.CartRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.ProductsRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.PointsRedemptionModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.initializer.CheckoutServiceInitializer
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.reactivate
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.enums.CancelReasonEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum

import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

/**
 * Each constructor dependency is copied into a property below, and coroutineContext overrides the
 * base view model's property with the context the caller supplies.
 */
class KmmCheckoutViewModel(
    prefs: KmmCheckoutViewModel.Prefs?,
    checkoutServiceInitializer: CheckoutServiceInitializer,
    shopRepository: ShopRepository,
    cartRepository: CartRepository,
    ordersRepository: OrdersRepository,
    paymentRepository: PaymentRepository,
    couponsRepository: CouponsRepository,
    productsRepository: ProductsRepository,
    override var coroutineContext: CoroutineContext,
) : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    /**
     * Nullable and replaced by the listener from the shared store after most branches, so it can
     * change after construction.
     */
    override var prefs = prefs
    private val checkoutServiceInitializer = checkoutServiceInitializer
    private val shopRepository = shopRepository
    /**
     * The cart and payment repositories are internal rather than private, so other code in this
     * module can reach them.
     */
    internal val cartRepository = cartRepository

    private val ordersRepository = ordersRepository
    internal val paymentRepository = paymentRepository
    private val couponsRepository = couponsRepository
    private val productsRepository = productsRepository

    /**
     * Starts true, and nothing in this class changes it.
     */
    internal var shouldIncludeMostBeneficialCampaign = true

    /**
     * Both loyalty selections stay null until a prefs value arrives. The bank one holds a
     * conversion step, while the box one is an amount in cents.
     */
    internal var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    internal var boxLoyaltyPointsSelectedValueInCents: Int? = null
    /**
     * Set only from the userPoints prefs value, with 0 used if that value reads as null.
     */
    private var userPoints = 0

    /**
     * The statuses start as default-constructed objects, not null, so code reading them needs no
     * null check before the first load.
     */
    internal var cardPaymentStatus: KmmCreditCardStatus = KmmCreditCardStatus()
    internal var edenredPaymentStatus: KmmEdenredUserStatus = KmmEdenredUserStatus()
    internal var usersCards = arrayListOf<KmmCard>()

    /**
     * Defaults before the user picks anything: unknown payment method, ASAP delivery, delivery
     * order type and no coupon.
     */
    internal var selectedPaymentMethod: KmmPaymentMethod = KmmPaymentMethod.Unknown
    internal var selectedDeliveryTime: KmmMyBoxDeliverTimeType = KmmMyBoxDeliverTimeType.Asap
    internal var selectedOrderType = KmmOrderTypeEnum.DELIVERY
    internal var selectedCoupon: KmmCoupon = KmmCoupon.NoCoupon

    internal var creditCardLoyaltyPointsList: ArrayList<KmmCreditCardLoyaltyPoints> = arrayListOf()

    private var deliveryTimeSlots = arrayListOf<KmmTimeSlot>()
    private var takeawayTimeSlots = arrayListOf<KmmTimeSlot>()
    private var daasShopDelay: KmmDaasShopDelay = KmmDaasShopDelay.ShopWithOutDelay

    internal var availableCoupons = arrayListOf<KmmCouponUIModel>()
    internal var cartProducts = arrayListOf<CartProductModel>()
    internal var cartProductsProductModels = arrayListOf<ProductModel>()

    internal var allPromoCampaigns = arrayListOf<PromoCampaignModel>()
    internal var paymentCampaigns = arrayListOf<PromoCampaignModel>()
    private var boxOfferCampaigns = arrayListOf<PromoCampaignModel>()
    private var productCampaigns = arrayListOf<PromoCampaignModel>()
    private var firstOrderPromoCampaigns = arrayListOf<PromoCampaignModel>()

    /**
     * String-keyed maps that start empty and are not touched in this class.
     */
    private var campaignDialogShowedOtherCampaigns = hashMapOf<String, String>()
    private var campaignDialogShowedPaymentCampaigns = hashMapOf<String, String>()
    private var benefitCampaigns = arrayListOf<PromoCampaignModel>()

    // Handles the first value set in the checkout prefs, then clears it while the listener is paused
    private val updatePrefsListener = PrefsListener<Prefs>(ViewModelPrefs.CHECKOUT_PREFS) {
        // The listener is captured here because inside with(ViewModelPrefs) below, this refers to
        // ViewModelPrefs and not to the listener that must be deactivated.
        val listener = this
        with(ViewModelPrefs) {
            // Branches are tried top to bottom and only the first match runs. If both invoice and
            // deliverTime are set, only the invoice is applied and cleared, and deliverTime stays
            // in the store.
            when {
                checkoutPrefs?.invoice != null -> {
                    updateInvoiceSection(checkoutPrefs?.invoice)
                    listener.deactivate()
                    // copy with a single null field clears only that value and keeps every other
                    // pending field in the store.
                    checkoutPrefs = checkoutPrefs?.copy(invoice = null)
                    listener.reactivate()
                }

                checkoutPrefs?.deliverTime != null -> {
                    // let reads the value again and runs only if it is still non-null, then
                    // updates the delivery time from the new selection.
                    checkoutPrefs?.deliverTime?.let {
                        selectedDeliveryTime = it
                        updateDeliveryTime()
                    }
                    listener.deactivate()
                    checkoutPrefs = checkoutPrefs?.copy(deliverTime = null)
                    listener.reactivate()
                }

                checkoutPrefs?.boxLoyaltyPoints != null -> {

                    // Stores the box points, refreshes the loyalty section, clears the value, and
                    // only then logs the claim event as Enabled.
                    boxLoyaltyPointsSelectedValueInCents = checkoutPrefs?.boxLoyaltyPoints

                    updateLoyaltySection()

                    listener.deactivate()
                    checkoutPrefs = checkoutPrefs?.copy(boxLoyaltyPoints = null)
                    listener.reactivate()
                    FirebaseLogger.logEvent(
                        "click_claim_loyalty_banner",
                        "action" to "Enabled"
                    )
                }

                checkoutPrefs?.bankLoyaltyPoints != null -> {
                    // The loader is shown before the loyalty update, which is given a closure
                    // bound to this view model.
                    showLoader(true)

                    bankLoyaltyPointsSelectedValue = checkoutPrefs?.bankLoyaltyPoints

                    updateLoyaltySection(KmmCheckoutViewModelUpdatePrefsListenerClosure1x2(this@KmmCheckoutViewModel))

                    listener.deactivate()

                    checkoutPrefs = checkoutPrefs?.copy(bankLoyaltyPoints = null)

                    FirebaseLogger.logEvent(
                        "click_claim_loyalty_bank",
                        "action" to "Enabled"
                    )

                    // Here the listener is reactivated only after the event is logged, while the
                    // other branches reactivate straight after clearing.
                    listener.reactivate()
                }

                checkoutPrefs?.userPoints != null -> {
                    // The elvis falls back to 0 if the store no longer holds a value by the time
                    // it is read a second time.
                    userPoints = checkoutPrefs?.userPoints ?: 0
                    updateLoyaltySection()
                    listener.deactivate()
                    checkoutPrefs = checkoutPrefs?.copy(userPoints = null)
                    listener.reactivate()
                }

                checkoutPrefs?.boxIdDetails != null -> {
                    // The pair carries the card PAN first and the box id second.
                    checkoutPrefs?.boxIdDetails?.run {
                        val cardPan = first
                        val boxId = second

                        // A single redemption model, marked verified and redeemable, is assigned
                        // to both the saved card and the selected card below.
                        val pointsRedemptionModel = PointsRedemptionModel().apply {
                            verified = true
                            canRedeem = true
                        }

                        // Only the first saved card whose pan matches is updated. With no match,
                        // usersCards is left unchanged.
                        usersCards.find {
                            it.pan == cardPan
                        }?.run {
                            this.cardDetailsAddedByBox.boxId = boxId
                            this.cardDetailsAddedByBox.loyalty = pointsRedemptionModel
                        }

                        // The safe calls make these writes do nothing when the selected payment
                        // method has no credit card.
                        selectedPaymentMethod.creditCard?.cardDetailsAddedByBox?.boxId = boxId
                        selectedPaymentMethod.creditCard?.cardDetailsAddedByBox?.loyalty = pointsRedemptionModel

                        // The task runs after both cards are updated and before the boxIdDetails
                        // value is cleared.
                        executeTask(KmmCheckoutViewModelUpdatePrefsListenerClosure1x3x3(this@KmmCheckoutViewModel))
                        listener.deactivate()
                        ViewModelPrefs.checkoutPrefs = ViewModelPrefs.checkoutPrefs?.copy(boxIdDetails = null)
                        listener.reactivate()
                    }
                }

                checkoutPrefs?.cancelOrderFromWebView != null -> {
                    // A missing order id is passed on as an empty string, together with the
                    // QuitWebView cancel reason.
                    cancelOrder(
                        checkoutPrefs?.cancelOrderFromWebView?.orderId ?: "",
                        CancelReasonEnum.QuitWebView
                    )
                    listener.deactivate()
                    ViewModelPrefs.checkoutPrefs = ViewModelPrefs.checkoutPrefs?.copy(cancelOrderFromWebView = null)
                    listener.reactivate()
                }

                checkoutPrefs?.orderAfterSuccessPayment != null -> {
                    // The default ApiOrderResponse is used only if the value reads as null on this
                    // second access.
                    val orderAfterSuccessPayment =
                        checkoutPrefs?.orderAfterSuccessPayment ?: ApiOrderResponse()
                    with(orderAfterSuccessPayment.statusEnum) {
                        // Accepted, completed or pending orders go straight to the order status.
                        // Any other status shows the loader and refreshes the coupons, passing a
                        // closure that then checks the selected coupon.
                        if (isAcceptedOrCompleted() || isPending()) {
                            showOrderStatus(orderAfterSuccessPayment)

                        } else {
                            showLoader(true)
                            refreshTheCouponsAndCheckTheSelectedCoupon(
                                KmmCheckoutViewModelUpdatePrefsListenerClosure1x4(
                                    this@KmmCheckoutViewModel
                                )
                            )
                        }
                    }

                    listener.deactivate()
                    ViewModelPrefs.checkoutPrefs = ViewModelPrefs.checkoutPrefs?.copy(orderAfterSuccessPayment = null)
                    listener.reactivate()
                }

                (checkoutPrefs?.couponsCampaignsWithSynergyHashMap
                    ?: hashMapOf()).isNotEmpty() -> {

                    // The branch condition treats a null map and an empty map alike. A non-empty
                    // map is copied into prefs before the task runs.
                    prefs =
                        prefs?.copy(couponsCampaignsWithSynergyHashMap =
                        ViewModelPrefs.checkoutPrefs?.couponsCampaignsWithSynergyHashMap
                            ?: hashMapOf()
                        )

                    executeTask(
                        KmmCheckoutViewModelUpdatePrefsListenerClosure1x5(
                            this@KmmCheckoutViewModel
                        )
                    )

                    listener.deactivate()
                    // The map is reset to an empty map rather than null, and that still fails the
                    // isNotEmpty check, so this branch does not match again.
                    ViewModelPrefs.checkoutPrefs = ViewModelPrefs.checkoutPrefs?.copy(
                        couponsCampaignsWithSynergyHashMap = hashMapOf()
                    )
                    listener.reactivate()
                    // Leaving here keeps the copied map in prefs, because the store at this point
                    // holds only the emptied map.
                    return@PrefsListener
                }

            }
        }

        // Runs after every branch except the synergy one, so prefs ends up holding the
        // already-cleared snapshot, except when no branch matched, where it takes the store's
        // value as it is.
        prefs = ViewModelPrefs.checkoutPrefs
    }
}
