/*
 * Holds the checkout choices in mutable fields and turns them into immutable section models and a
 * cart button in the view state. updateSections rebuilds only the requested sections from those
 * fields, then hands off to updateSectionsAndCartButton. That method recomputes the delivery fee,
 * order price and discounts through CheckoutHelper and always refreshes the loyalty and price
 * breakdown sections and the button. The price pass writes totals and the coupon discount back
 * into fields that later steps read. selectedPaymentMethod must be assigned before either method
 * runs, because updateSectionsAndCartButton reads it with no guard.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutState.Sections
import gr.valdato.kmmsharedmodule.base.logic.checkout.helpers.CheckoutHelper
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.order.KmmOrderHelper
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import kotlinx.coroutines.withContext

/**
 * Prefs, KmmCheckoutState and KmmCheckoutFlow are the generic arguments of the base view model,
 * and this class also implements KmmCheckoutIntents.
 */
class KmmCheckoutViewModel :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    /**
     * Selected bank card conversion step. It goes into the price calculation as
     * creditCardLoyaltyPoints and into the loyalty section as selectedBankLoyaltyPoints, and null
     * means none is selected.
     */
    internal var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    /**
     * Loyalty points chosen for redemption, in cents. When null, the price calculation uses 0 but
     * the loyalty section receives the null as is.
     */
    internal var boxLoyaltyPointsSelectedValueInCents: Int? = null
    internal var checkOrderSM: KmmCheckOrder? = null
    /**
     * The price calculation treats null as 0, while the donation and price breakdown sections get
     * the raw nullable value.
     */
    internal var donationSelectedValueInCents: Int? = null
    internal var invoice: ApiInvoiceRequest? = null
    internal var isPlasticBagsSelected: Boolean = false
    internal var orderComment: String? = null
    private var orderCommentIsChecked: Boolean = false
    /**
     * Overwritten with the info blocks returned by each price calculation run in
     * updateSectionsAndCartButton.
     */
    private var priceCalculationInfoBlocks: List<KmmPriceCalculationInfo> = emptyList()
    internal var pricePerPlasticBags: Int = 0
    internal var productReplacementMethod: KmmProductReplacementMethodEnum? = null
    internal var quantityOfPlasticBags: Int = 0
    internal var selectedContactPhone: String? = null
    internal var shop: KmmShop? = null
    internal var smLoyaltyCard: KmmSMLoyaltyCard? = null
    internal var smLoyaltyDiscountIsSelected: Boolean = false
    internal var tipSelectedValueInCents: Int? = null
    /**
     * Passed as priceItemsWithoutRecycleFees to the price calculation and as
     * priceItemsWithoutBagsAndRecycleFees to the breakdown section.
     */
    private var totalCartProductsOnlyEnvFeePrice: Int = 0
    /**
     * Cart product total used only as the basis for the delivery fee lookup in
     * updateSectionsAndCartButton.
     */
    internal var totalCartProductsPrice: Int = 0
    /**
     * Written from each price calculation result and then read by the price breakdown in the same
     * pass.
     */
    internal var totalOrderDiscount: Int = 0
    internal var totalOrderPriceWithDiscounts: Int = 0
    private var userPoints: Int = 0
    internal var userSelectedAddress: KmmAddress? = null
    override var prefs: Prefs? = null
    internal var usersCards: ArrayList<KmmCard> = arrayListOf()
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException. The
     * PAYMENT, TIP, DONATION and PAYMENT_CAMPAIGN sections read it, and so does every call of
     * updateSectionsAndCartButton.
     */
    internal lateinit var selectedPaymentMethod: KmmPaymentMethod
    internal var selectedDeliveryTime: KmmMyBoxDeliverTimeType? = null
    internal var selectedOrderType: KmmOrderTypeEnum? = null
    /**
     * When it is a KmmCoupon.HasCoupon, each price pass replaces it with a copy that carries the
     * newly computed coupon discount.
     */
    internal var selectedCoupon: KmmCoupon? = null
    /**
     * Fed, together with daasShopDelay, into the delivery section built for DELIVERY_SECTION.
     */
    private var deliveryTimeSlots: ArrayList<KmmTimeSlot> = arrayListOf()
    private var daasShopDelay: KmmDaasShopDelay? = null
    /**
     * Only its size is used here, passed to the loyalty section.
     */
    internal var availableCoupons: ArrayList<KmmCouponUIModel> = arrayListOf()
    internal var paymentCampaigns: ArrayList<PromoCampaignModel> = arrayListOf()
    private var benefitCampaigns: ArrayList<PromoCampaignModel> = arrayListOf()

    /**
     * Starts from the current state's sections, or a default Sections() when there is no state.
     * Each listed type is folded in by copying with one rebuilt sub-section, so sections not
     * listed keep their previous value. A duplicate type is rebuilt twice, and a type with no
     * branch leaves the sections unchanged. Even an empty array still leads to a full price and
     * button refresh.
     */
    internal suspend fun updateSections(
        sectionTypes: Array<KmmCheckoutState.Type>,
        shouldCheckForCampaignDialog: Boolean = false
    ) {
        var sections = getStateValue()?.sections ?: Sections()

        sectionTypes.forEach { type ->
            sections = when (type) {
                // The replacement section depends on the shop and the chosen replacement method,
                // for example whether a method was picked at all.
                KmmCheckoutState.Type.PRODUCTS_REPLACEMENT -> sections.copy(
                    replacementSection = KmmCheckoutUtils.getReplacementSection(
                        shop,
                        productReplacementMethod
                    )
                )

                KmmCheckoutState.Type.INVOICE -> sections.copy(
                    invoiceSection = KmmCheckoutUtils.getInvoiceSection(
                        shop,
                        invoice
                    )
                )

                KmmCheckoutState.Type.COMMENT -> sections.copy(
                    commentsSection = KmmCheckoutUtils.getCommentsSection(
                        orderComment,
                        orderCommentIsChecked,
                        userSelectedAddress
                    )
                )

                KmmCheckoutState.Type.BAGS -> sections.copy(
                    bagsSection = KmmCheckoutUtils.getPlasticBagsSection(
                        shop,
                        isPlasticBagsSelected,
                        pricePerPlasticBags,
                        quantityOfPlasticBags
                    )
                )

                KmmCheckoutState.Type.CONTACT_PHONE -> sections.copy(
                    contactSection = KmmCheckoutUtils.getContactSection(
                        selectedContactPhone,
                        true

                    )
                )

                // The delivery type and time are sent as a flow event before the section is built,
                // so observers get the selection even though the state update comes later in
                // updateSectionsAndCartButton.
                KmmCheckoutState.Type.DELIVERY_SECTION -> {
                    sendEvent(
                        KmmCheckoutFlow.UpdateDeliveryTimeAndType(
                            selectedOrderType,
                            selectedDeliveryTime
                        )
                    )
                    sections.copy(
                        deliverySection = KmmCheckoutUtils.getDeliverySection(
                            shop,
                            selectedOrderType,
                            selectedDeliveryTime,
                            userSelectedAddress,
                            deliveryTimeSlots,
                            daasShopDelay
                        )
                    )
                }


                // applyChecksForPaymentMethod runs before selectedPaymentMethod is read here and
                // in TIP and DONATION. When several of these types are listed, it runs once per
                // type.
                KmmCheckoutState.Type.PAYMENT -> {
                    applyChecksForPaymentMethod()
                    sections.copy(
                        paymentSection = KmmCheckoutUtils.getPaymentSection(
                            selectedPaymentMethod,
                        )
                    )
                }

                KmmCheckoutState.Type.TIP -> {
                    applyChecksForPaymentMethod()
                    sections.copy(
                        tipSection = KmmCheckoutUtils.getTipSection(
                            shop,
                            selectedOrderType,
                            selectedPaymentMethod,
                            prefs?.tipInfoModel,
                            tipSelectedValueInCents
                        )
                    )
                }

                KmmCheckoutState.Type.DONATION -> {
                    applyChecksForPaymentMethod()
                    sections.copy(
                        donationSection = KmmCheckoutUtils.getDonationSection(
                            prefs?.ekeInfoModel,
                            selectedPaymentMethod,
                            donationSelectedValueInCents
                        )
                    )
                }

                // Unlike the three branches above, this one reads selectedPaymentMethod without
                // first calling applyChecksForPaymentMethod.
                KmmCheckoutState.Type.PAYMENT_CAMPAIGN -> {
                    sections.copy(
                        paymentCampaignSection = KmmCheckoutUtils.getPaymentCampaignSection(
                            paymentCampaigns,
                            usersCards,
                            selectedPaymentMethod
                        )
                    )
                }

                else -> sections
            }
        }
        // Passes the assembled sections on, so the loyalty and price breakdown sections are
        // layered on top of them rather than on the stored state.
        updateSectionsAndCartButton(
            sections,
            shouldCheckForCampaignDialog = shouldCheckForCampaignDialog
        )
    }

    /**
     * Recomputes the prices from the fields, stores the resulting totals back into fields, and
     * builds the loyalty section, price breakdown section and cart button. It then writes the
     * button and sections to the state in a single update. When sections is null, it falls back to
     * the stored state's sections, or to a default Sections().
     */
    internal suspend fun updateSectionsAndCartButton(
        sections: Sections? = null,
        shouldDisableTheCTA: Boolean = false,
        shouldCheckForCampaignDialog: Boolean = false

    ) = withContext(coroutineContext) {
        // The shop's delivery fees are copied into a new ArrayList, and an empty list is used when
        // the shop or its fees are null. The fee depends on the order type and the product total.
        val shippingPrice = KmmOrderHelper.getDeliveryFee(
            selectedOrderType,
            shop?.deliveryFees?.let { ArrayList(it) } ?: arrayListOf(),
            totalCartProductsPrice
        )

        // Nullable selections (box loyalty points, donation, tip) default to 0 here, and the
        // coupon is validated against the total cost.
        val priceCalculationInput = CheckoutHelper.PriceCalculationInput(
            priceItemsWithoutBagsAndRecycleFees = getTotalCartPriceWithBags(),
            priceItemsWithoutRecycleFees = totalCartProductsOnlyEnvFeePrice,
            loyaltyPoints = boxLoyaltyPointsSelectedValueInCents ?: 0,
            creditCardLoyaltyPoints = bankLoyaltyPointsSelectedValue,
            selectedCoupon = selectedCoupon,
            shippingFees = shippingPrice,
            serviceFees = serviceFee,
            donation = donationSelectedValueInCents ?: 0,
            tip = tipSelectedValueInCents ?: 0,
            smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
            smLoyaltyDiscount = smPriceDifference,
            checkOrderSM = checkOrderSM,
            validateCouponAgainstTotalCost = true,
            priceCalculationInfo = prefs?.priceCalculationInfo
        )

        val newPriceCalculation = CheckoutHelper.calculatePriceOfOrder(priceCalculationInput)

        // Stored so the breakdown of the last calculation stays available after this method
        // returns.
        priceCalculationInfoBlocks = newPriceCalculation.priceCalculationInfo

        // Update coupon discount
        (selectedCoupon as? KmmCoupon.HasCoupon)?.let { hasCoupon ->
            selectedCoupon = hasCoupon.copy(discount = newPriceCalculation.couponDiscount)
        }

        // These totals are written before the price breakdown section reads totalOrderDiscount and
        // totalOrderPriceWithDiscounts below.
        totalOrderDiscount = newPriceCalculation.totalOrderDiscount
        totalOrderPriceWithDiscounts = newPriceCalculation.totalOrderPriceWithDiscounts

        // This runs after the coupon copy above, so the loyalty section sees the coupon with its
        // fresh discount.
        val loyaltySection = KmmCheckoutUtils.getLoyaltySection(
            cartProductTotalPrice = getTotalCartPriceWithBags(),
            userPoints = userPoints,
            shop = shop,
            loyaltyPointsSelectedValueInCents = boxLoyaltyPointsSelectedValueInCents,
            selectedCoupon = selectedCoupon,
            availableCouponsSize = availableCoupons.size,
            bankCard = selectedPaymentMethod.creditCard,
            selectedBankLoyaltyPoints = bankLoyaltyPointsSelectedValue,
            availablePoints = getUserCreditCardLoyaltyPoints(),
            bankLoyaltyInfo = getBankLoyaltyInfoBasedOnSelectedCard(),
            checkOrderSM = checkOrderSM,
            loyaltyInfo = prefs?.loyaltyInfo,
            smLoyaltyCard = smLoyaltyCard,
            smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected
        )

        val priceBreakDownSection = KmmCheckoutUtils.getPriceBreakDownSection(
            ekeInfoModel = prefs?.ekeInfoModel,
            shippingFee = shippingPrice,
            serviceFee = serviceFee,
            tipSelectedValueInCents = tipSelectedValueInCents,
            donationSelectedValueInCents = donationSelectedValueInCents,
            discount = totalOrderDiscount,
            totalCartPriceWithBags = getTotalCartPriceWithBags(),
            priceItemsWithoutBagsAndRecycleFees = totalCartProductsOnlyEnvFeePrice,
            totalOrderPriceWithDiscounts = totalOrderPriceWithDiscounts
        )

        // The button is disabled when the caller asks for it or the cart total with bags is not
        // positive. A total of 0 gives a disabled button, and 1250 with the flag false gives an
        // enabled one.
        val enableButton = if (shouldDisableTheCTA || getTotalCartPriceWithBags() <= 0) false else true
        // A payment method flagged as a new card gets the add card title, and any other value gets
        // the send title.
        val cartButtonText = when (selectedPaymentMethod.isNewCard) {
            true -> getStringRes(strings.add_payment_card_cart_title)
            else -> getStringRes(strings.send_it)
        }

        // Only the loyalty and price breakdown sections are replaced. All other sections come from
        // the argument or the stored state unchanged.
        val updatedSections = (sections ?: getStateValue()?.sections ?: Sections()).copy(
            loyaltySection = loyaltySection,
            priceBreakDownSection = priceBreakDownSection,
        )

        // The campaign dialog check runs before the state update below.
        if (shouldCheckForCampaignDialog) {
            showCampaignDialogIfNeeded()
        }

        var marketPlacePointsAmount = 0
        var multiplier = 0
        // Refreshes benefitCampaigns so that the extra points text below is built from the current
        // list.
        updateBenefitCampaigns()

        benefitCampaigns.forEach { benefitCampaign ->
            marketPlacePointsAmount = marketPlacePointsAmount + benefitCampaign.marketPlacePointsAmount
            multiplier = multiplier + benefitCampaign.multiplier
        }

        // hasPaidWithCard defaults to false and the first order points amount defaults to 0 when
        // prefs or those values are null.
        val benefitCampaignsCollectedExtraPointsText = CheckoutCollectedExtraPointsHelper.getText(
            benefitCampaigns = benefitCampaigns,
            selectedPaymentMethod = selectedPaymentMethod,
            selectedCoupon = selectedCoupon,
            hasPaidWithCard = prefs?.hasPaidWithCard.orFalse(),
            firstOrderWithCardCampaignsPointsAmount = (prefs?.firstOrderWithCardCampaignsPointsAmount)
                ?: 0
        )

        // The button and the sections are set in the same copy, so the state never holds a new
        // button with old sections.
        updateState {
            copy(
                cartButton = getCartButton(
                    enableButton = enableButton,
                    cartButtonText = cartButtonText,
                    extraPointsCollectedText = benefitCampaignsCollectedExtraPointsText
                ),
                sections = updatedSections
            )
        }
    }
}
