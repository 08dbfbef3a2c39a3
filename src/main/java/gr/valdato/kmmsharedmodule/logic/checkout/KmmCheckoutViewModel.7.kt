package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.checkout.campaignDialog.KmmCampaignDialogUtils
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.add.KmmAddCouponViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.helpers.CheckoutHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderHelper
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue
import kotlinx.coroutines.flow.StateFlow

class KmmCheckoutViewModel(
) : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    internal lateinit var priceCalculationItems: PriceCalculationItems
    lateinit var availableCoupons: List<KmmCouponModel>
    private lateinit var prefs: Prefs

    internal lateinit var selectedOrderType: KmmOrderTypeEnum

    private var priceCalculationInfo: KmmConfigPriceCalculationInfo? = null
    private var weightedItemsFee: Int = 0

    var shop: KmmShop? = null
    var checkOrderSM: KmmCheckOrder? = null

    // LOYALTY POINTS
    var boxLoyaltyPointsSelectedValueInCents: Int? = null
    var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    var smLoyaltyDiscountIsSelected: Boolean = false

    // CAMPAIGNS
    private var shouldWaitForCampaignDialogToClose: Boolean = false
    private var campaignDialogShowedPaymentCampaigns: HashMap<String, String> = HashMap()
    private var campaignDialogShowedOtherCampaigns: HashMap<String, String> = HashMap()
    private var benefitCampaigns: List<PromoCampaignModel> = emptyList()

    // Address selection
    override val selectedAddressFlow: StateFlow<KmmSelectedAddress?> = ViewModelPrefs.selectedAddress

    // COUPON VARIABLES
    var selectedCoupon: KmmCheckoutCoupon? = null

    // SERVICE FEE
    override val serviceFee: Int get() = if (!shop?.isSuperMarket.orTrue()) ViewModelPrefs.config.serviceFee else 0

    // TIP
    var tipSelectedValueInCents: Int? = null
    /**
     * Difference in cents between the checkOrderSM order price and the local cart total. It reads
     * priceCalculationItems, so it throws if accessed before that lateinit is assigned. With no
     * checkOrderSM it becomes the negated cart total, not zero.
     */
    private val smPriceDifference get() = (checkOrderSM?.orderPrice ?: 0) - priceCalculationItems.totalCartProductsPrice

    // DONATION
    var donationSelectedValueInCents: Int? = null

    // RELATED TO PAYMENTS
    override fun mostRecentOrderPaymentOption(): KmmMostRecentOrderPaymentOption? {
        val mostRecentOrderPaymentOption = ViewModelPrefs.mostRecentOrderPaymentOption
        val selectedShopAllowsPaymentType = shop?.paymentMethods?.contains(mostRecentOrderPaymentOption?.paymentType)

        // Update most recent order payment option cause user has changed the shop and it is not compatible with payment type
        if (selectedShopAllowsPaymentType.orFalse().not()) {
            ViewModelPrefs.mostRecentOrderPaymentOption = null
            return null
        } else {
            return mostRecentOrderPaymentOption
        }
    }

    override fun selectedPaymentOptionIsBank(): Boolean {
        return mostRecentOrderPaymentOption()?.paymentType == KmmPaymentTypeEnum.BANK
    }

    override fun noPaymentOptionSelectedOrBankSelectedButNoBankCardAdded(): Boolean {
        val mostRecentPaymentOption = mostRecentOrderPaymentOption()
        // This is true when there is no compatible stored option, or when BANK is chosen but the
        // user has no non-empty bank packId.
        return mostRecentPaymentOption?.paymentType == null
                || (mostRecentPaymentOption.paymentType == KmmPaymentTypeEnum.BANK
                && ViewModelPrefs.userModelInfo?.defaultPaymentDetails?.bankPaymentDetails?.packId.isNullOrEmpty())
    }

    // ORDER OPTION
    override fun orderType(): KmmOrderTypeEnum {
        // The order type is resolved once and then cached in selectedOrderType. Later changes to
        // the shop's default order type are not picked up after the first call. The fallback order
        // is orderOptions, then shopOrderOptions, then ON_SITE.
        return if (this::selectedOrderType.isInitialized) {
            selectedOrderType
        } else {
            val defaultOrderType = shop?.orderOptions?.defaultOrderType ?: shop?.shopOrderOptions?.defaultOrderType
            val selectedOrderType = defaultOrderType?.toKmmOrderTypeEnum()
            this.selectedOrderType = selectedOrderType ?: KmmOrderTypeEnum.ON_SITE
            return this.selectedOrderType
        }
    }

    /**
     * Used for check the minimum price and that a delivery address is selected when order type = delivery
     */
    override fun checkAddressAndShowDialogForMinimumPriceIfNeeded(
        orderType: KmmOrderTypeEnum,
        onCheckedSuccessfully: ((KmmOrderTypeEnum) -> Unit)?,
    ) {
        // External-integration shops skip the delivery address check completely and only get the
        // minimum price check. For order types other than DELIVERY and TAKEAWAY that check does
        // nothing, so onCheckedSuccessfully is never called for them here.
        if (this.shop?.isExternalIntegration() == true) {
            this.showAlertForMinPriceIfNeeded(orderType, onCheckedSuccessfully)
            return
        }
        when (orderType) {
            KmmOrderTypeEnum.DELIVERY -> {
                // When no address is selected only the alert is sent, and onCheckedSuccessfully is
                // not invoked. The caller has to retry after an address is chosen.
                if (selectedAddressFlow.value == null) {
                    sendEvent(
                        KmmCheckoutFlow.ShowAlertDialogNoParameters(
                            title = getStringRes(MR.strings.ask_for_address_title),
                            description = getStringRes(MR.strings.please_select_address),
                            buttonAction = AddressNeededDismissAction,
                            actionText = getStringRes(MR.strings.confirm),
                            showHideOnlyCancelButton = true
                        )
                    )
                } else {
                    showAlertForMinPriceIfNeeded(
                        orderType,
                        onEnd = { onCheckedSuccessfully?.invoke(it) })
                }
            }

            KmmOrderTypeEnum.TAKEAWAY -> {
                showAlertForMinPriceIfNeeded(
                    orderType,
                    onEnd = { onCheckedSuccessfully?.invoke(it) })
            }

            else -> {
                onCheckedSuccessfully?.invoke(orderType)
            }
        }
    }

    /**
     * Min Order Price
     */
    private fun showAlertForMinPriceIfNeeded(
        orderType: KmmOrderTypeEnum,
        onEnd: ((KmmOrderTypeEnum) -> Unit)?,
    ) {
        when (orderType) {
            KmmOrderTypeEnum.DELIVERY -> {
                // For supermarkets the minimum is compared against the checkOrderSM order price
                // when it exists, and against the local cart total otherwise. A shop without a
                // configured minimum uses 0, so the check always passes. The comparison is strict,
                // so a total equal to the minimum is allowed.
                val totalPriceWithoutTakeawayFee =
                    priceCalculationItems.getTotalOrderPriceForCheckingDeliveryFees(
                        checkOrderSM,
                        shop?.isSuperMarket.orFalse()
                    )
                val minimumAllowedPriceForDelivery =
                    shop?.minimumAllowedDeliveryOrderTotalPrice ?: 0
                if (totalPriceWithoutTakeawayFee < minimumAllowedPriceForDelivery) {
                    showDialog(
                        getStringRes(MR.strings.box_minimum_price_title),
                        getStringRes(
                            MR.strings.minimum_order_delivery,
                            formatWithEuro(minimumAllowedPriceForDelivery, 0, 2, true, false)
                        ),
                        { sendEvent(KmmCheckoutFlow.BackToShop(shop)) },
                        KmmCheckoutViewModelShowAlertForMinPriceIfNeededClosure2(onEnd),
                        primaryActionText = getStringRes(MR.strings.back_to_store),
                        actionText = getStringRes(MR.strings.store_pickup),
                        showHideOnlyCancelButton = false
                    )
                } else {
                    onEnd?.invoke(orderType)
                }
            }

            KmmOrderTypeEnum.TAKEAWAY -> {
                val totalPriceWithoutTakeawayFee =
                    priceCalculationItems.getTotalOrderPriceForCheckingDeliveryFees(
                        checkOrderSM,
                        shop?.isSuperMarket.orFalse()
                    )
                val minimumAllowedPriceForTakeAway =
                    shop?.minimumAllowedTakeAwayOrderTotalPrice ?: 0
                if (totalPriceWithoutTakeawayFee < minimumAllowedPriceForTakeAway) {
                    showDialog(
                        getStringRes(MR.strings.box_minimum_price_title),
                        getStringRes(
                            MR.strings.minimum_order_takeaway,
                            formatWithEuro(minimumAllowedPriceForTakeAway, 0, 2, true, false)
                        ),
                        { sendEvent(KmmCheckoutFlow.BackToShop(shop)) },
                        KmmCheckoutViewModelShowAlertForMinPriceIfNeededClosure4(onEnd),
                        primaryActionText = getStringRes(MR.strings.back_to_store),
                        actionText = getStringRes(MR.strings.delivery_pickup),
                        showHideOnlyCancelButton = false
                    )
                } else {
                    onEnd?.invoke(orderType)
                }
            }

            else -> {}
        }
    }

    // ORDER OPTION END

    /* BOX POINTS */
    override fun getPriceCalculationItems(): PriceCalculationItems {
        return priceCalculationItems
    }

    override fun getPriceCalculationItemsWithReCalculatedValues(): PriceCalculationItems {
        // Both totals are reset from the cart price minus the optional loyalty discount. Any
        // discounted values held by earlier copies are replaced, while the other fields carry over
        // through copy. This call changes stored state, not just the value it returns.
        priceCalculationItems =
            priceCalculationItems.copy(
                totalOrderPriceWithoutDiscounts = priceCalculationItems.getTotalCartProductsPriceForFurtherCalculating(
                    smLoyaltyDiscountIsSelected
                ),
                totalCartProductsPriceForFurtherCalculating = priceCalculationItems.getTotalCartProductsPriceForFurtherCalculating(
                    smLoyaltyDiscountIsSelected
                )
            )
        return priceCalculationItems
    }

    private fun showAddCouponBottomSheet(shouldOpenCouponsBottomSheetOnClose: Boolean) {

        executeTask {
            // The coupon codes are copied into a new ArrayList for the bottom sheet's prefs before
            // the event is sent. A shop with no collection type falls back to 0.
            ViewModelPrefs.addCouponsBSPrefs = KmmAddCouponViewModel.Prefs(
                shopCollectionType = shop?.collectionType ?: 0,
                showCouponsBottomSheetOnClose = shouldOpenCouponsBottomSheetOnClose,
                availableCoupons = ArrayList(availableCoupons.map { it.code })
            )
            sendEvent(KmmCheckoutFlow.ShowAddCouponBottomSheet)
        }
    }

    /**
     * Order Price Calculation
     */
    override fun checkForUpdatedCheckoutSMOrder(onUpdateCompleted: () -> Unit) {
        // Get 'checkSMOrder' response and update order values
        // Check: CheckoutHelper.CheckoutProductsMapper.toKmmCheckSMOrder()
        // to understand how order info is extracted from the tuws response.

        checkOrderSM?.let { checkOrderSM ->
            val totalOrderPriceWithDiscounts =
                CheckoutHelper.calculatePriceOfOrder(
                    CheckoutHelper.PriceCalculationInput(
                        originalOrderPrice = checkOrderSM.orderPrice + totalPriceOfBags,
                        onlyProductsWithEnvFeePrice = priceCalculationItems.totalCartProductsOnlyEnvFeePrice,
                        boxLoyaltyPoints = boxLoyaltyPointsSelectedValueInCents ?: 0,
                        bankLoyaltyPointsSelectedValue = bankLoyaltyPointsSelectedValue,
                        originalCartPrice = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                            totalPriceOfBags
                        ),
                        couponSelected = selectedCoupon,
                        deliveryFee = KmmOrderHelper.getDeliveryFee(
                            orderType = selectedOrderType,
                            timeDeliveryFees = shop?.deliveryFees.orEmpty(),
                            totalCartProductsPrice = priceCalculationItems.totalCartProductsPrice
                        ),
                        serviceFee = serviceFee,
                        donationValue = donationSelectedValueInCents ?: 0,
                        tipValue = tipSelectedValueInCents ?: 0,
                        weightedItemsFee = weightedItemsFee,
                        smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                        smPriceDifference = smPriceDifference,
                        checkoutSMInfo = this.checkOrderSM,
                        priceCalculationInfo = priceCalculationInfo
                    )
                )
                    .totalOrderPriceWithDiscounts

            // A mismatch between the stored total and the total recalculated from checkOrderSM
            // stops the flow at the price-difference dialog, and onUpdateCompleted is not invoked
            // on that path. Only an exact match in cents, or a null checkOrderSM, lets the
            // checkout continue directly.
            if (priceCalculationItems.totalOrderPriceWithDiscounts != totalOrderPriceWithDiscounts) {
                showAlertForSMPriceDifference()
            } else {
                onUpdateCompleted.invoke()
            }
        } ?: run { onUpdateCompleted.invoke() }
    }

    internal fun showAlertForMissingProductOffersInOrder() {
        showDialog(
            getStringRes(MR.strings.generalFailureError),
            getStringRes(MR.strings.check_cart_and_resend_order),
            KmmCheckoutViewModelShowAlertForMissingProductOffersInOrderClosure
        )
    }

    private fun showAlertForSMPriceDifference() {
        executeTask {
            val deliveryFee = KmmOrderHelper.getDeliveryFee(
                orderType = selectedOrderType,
                timeDeliveryFees = shop?.deliveryFees?.let { ArrayList(it) } ?: ArrayList(),
                totalCartProductsPrice = priceCalculationItems.totalCartProductsPrice
            )
            val totalPriceInbKeyBaseForCheckingPointsAndCoupons =
                priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                    totalPriceOfBags
                )
            // This mirrors the input used by checkForUpdatedCheckoutSMOrder, so the amount shown
            // in the dialog matches the total that triggered it. A null checkOrderSM contributes 0
            // here.
            val totalCartProductsPrice =
                (checkOrderSM?.orderPrice ?: 0) + totalPriceOfBags
            val totalCartProductsOnlyEnvFeePrice =
                priceCalculationItems.totalCartProductsOnlyEnvFeePrice
            val originalPriceCalculatedAmountWithDiscounts =
                CheckoutHelper.calculatePriceOfOrder(
                    CheckoutHelper.PriceCalculationInput(
                        originalOrderPrice = totalCartProductsPrice,
                        onlyProductsWithEnvFeePrice = totalCartProductsOnlyEnvFeePrice,
                        boxLoyaltyPoints = boxLoyaltyPointsSelectedValueInCents ?: 0,
                        bankLoyaltyPointsSelectedValue = bankLoyaltyPointsSelectedValue,
                        originalCartPrice = totalPriceInbKeyBaseForCheckingPointsAndCoupons,
                        couponSelected = selectedCoupon,
                        deliveryFee = deliveryFee,
                        serviceFee = serviceFee,
                        donationValue = donationSelectedValueInCents ?: 0,
                        tipValue = tipSelectedValueInCents ?: 0,
                        weightedItemsFee = weightedItemsFee,
                        smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                        smPriceDifference = smPriceDifference,
                        checkoutSMInfo = checkOrderSM,
                        priceCalculationInfo = priceCalculationInfo,
                    )
                ).totalOrderPriceWithDiscounts


            showDialog(
                getStringRes(MR.strings.product_prices_updated),
                getStringRes(
                    MR.strings.price_difference_description,
                    formatWithEuro(originalPriceCalculatedAmountWithDiscounts, 2, 2, true, false)
                ),
                KmmCheckoutViewModelShowAlertForSMPriceDifferenceClosure1x1(this@KmmCheckoutViewModel),
                KmmCheckoutViewModelShowAlertForSMPriceDifferenceClosure1x2(this@KmmCheckoutViewModel),
                primaryActionText = getStringRes(MR.strings.continue_button),
                actionText = getStringRes(MR.strings.return_to_cart),
            )
        }
    }

    /**
     * Box Loyalty Point
     */
    private fun showBoxLoyaltyPointsAlertIfNeeded(
        onSuccess: () -> Unit, onFailure: () -> Unit,
    ) {
        when {
            // A coupon that is not a HasCheckoutCoupon, or a null flag, counts as combinable
            // through orTrue. Only an explicit false for isCombinedWithPointsRedemption shows the
            // conflict alert, and both of that alert's actions route to onFailure.
            selectedCoupon.let { it as? KmmCheckoutCoupon.HasCheckoutCoupon }?.coupon?.isCombinedWithPointsRedemption.orTrue() -> {
                showCardPaymentOptionAlertIfNeeded(true, onSuccess = onSuccess, onFailure = onFailure)
            }

            else -> {
                showDialog(
                    null,
                    getStringRes(MR.strings.points_with_coupon_redemption_alert),
                    { executeTask(KmmCheckoutViewModelShowBoxLoyaltyPointsAlertIfNeededClosure1x1(onFailure)) },
                    onDismiss = { executeTask(KmmCheckoutViewModelShowBoxLoyaltyPointsAlertIfNeededClosure2x1(onFailure)) }
                )
            }
        }
    }

    /**
     * Campaigns Dialog
     */
    private fun showCampaignDialogIfNeeded() {
        updateBenefitCampaigns()

        // A campaign whose _id is already recorded in the map for its type is left out, so each
        // campaign is offered at most once per view model instance. Payment campaigns and other
        // campaigns are tracked in separate maps, so the same _id can appear once under each type.
        val availableCampaigns = ArrayList(benefitCampaigns.filter { campaign ->
            when(campaign.type) {
                KmmPromoCampaignType.PAYMENT.nameText -> this.campaignDialogShowedPaymentCampaigns[campaign._id] == null
                else -> this.campaignDialogShowedOtherCampaigns[campaign._id] == null
            }
        })

        val uiModel = KmmCampaignDialogUtils.getContent(
            availableCampaigns = availableCampaigns,
            shop = shop
        )

        // When there is nothing to show, the wait flag is cleared here. That lets the rest of the
        // checkout continue without waiting for a dialog to close.
        if (uiModel == null) {
            // There is no dialog to show.
            // When checkout campaign explanation dialog shows, we wait until the user close it, in order to show the alert dialogs.
            // Continue checkout flow.
            shouldWaitForCampaignDialogToClose = false
            return
        }
        sendEvent(
            KmmCheckoutFlow.ShowCampaignDialog(uiModel)
        )
        // Campaigns are marked as shown only after the event has been sent. The maps work purely
        // as sets keyed by _id, and the empty string values are never read.
        availableCampaigns.forEach { campaign ->
            when(campaign.type) {
                KmmPromoCampaignType.PAYMENT.nameText -> this.campaignDialogShowedPaymentCampaigns[campaign._id] = ""
                else -> this.campaignDialogShowedOtherCampaigns[campaign._id] = ""
            }
        }
    }

    class Prefs(val orderType: KmmOrderTypeEnum, val orderTotalPrice: Int) : BaseViewModelPrefs

    class PriceCalculationItems {
        val totalCartProductsPrice: Int
        val totalCartProductsOnlyEnvFeePrice: Int
        val totalOrderPriceWithoutDiscounts: Int
        val totalCartProductsPriceForFurtherCalculating: Int

        val totalOrderPriceWithDiscounts: Int
        val totalOrderPriceWithDiscountsWithoutServiceFee: Int
        val pointsToGain: Int
        val boxPoints: Int
        val totalCashbackAmount: Int


        private val smLoyaltyDiscount: Int

        /**
         * Both the pre-discount total and the further-calculation base start equal to the raw cart
         * price. The loyalty discount is only applied later, through
         * getPriceCalculationItemsWithReCalculatedValues.
         */
        constructor(params: PriceCalculationParams) {
            this.totalCartProductsPrice = params.totalCartProductsPrice

            this.totalCartProductsOnlyEnvFeePrice = params.totalCartProductsOnlyEnvFeePrice
            this.totalOrderPriceWithoutDiscounts = params.totalCartProductsPrice
            this.totalCartProductsPriceForFurtherCalculating = params.totalCartProductsPrice

            this.totalOrderPriceWithDiscounts = params.totalOrderPriceWithDiscounts
            this.totalOrderPriceWithDiscountsWithoutServiceFee =
                params.totalOrderPriceWithDiscountsWithoutServiceFee
            this.pointsToGain = params.pointsToGain
            this.boxPoints = params.boxPoints
            this.totalCashbackAmount = params.totalCashbackAmount


            this.smLoyaltyDiscount = params.smLoyaltyDiscount
        }

        private constructor(
            totalCartProductsPrice: Int,
            totalCartProductsOnlyEnvFeePrice: Int,
            totalOrderPriceWithoutDiscounts: Int,
            totalCartProductsPriceForFurtherCalculating: Int,
            totalOrderPriceWithDiscounts: Int,
            totalOrderPriceWithDiscountsWithoutServiceFee: Int,
            pointsToGain: Int,
            boxPoints: Int,
            totalCashbackAmount: Int,
            smLoyaltyDiscount: Int,
        ) {
            this.totalCartProductsPrice = totalCartProductsPrice
            this.totalCartProductsOnlyEnvFeePrice = totalCartProductsOnlyEnvFeePrice
            this.totalOrderPriceWithoutDiscounts = totalOrderPriceWithoutDiscounts
            this.totalCartProductsPriceForFurtherCalculating =
                totalCartProductsPriceForFurtherCalculating
            this.totalOrderPriceWithDiscounts = totalOrderPriceWithDiscounts
            this.totalOrderPriceWithDiscountsWithoutServiceFee =
                totalOrderPriceWithDiscountsWithoutServiceFee
            this.pointsToGain = pointsToGain
            this.boxPoints = boxPoints
            this.totalCashbackAmount = totalCashbackAmount


            this.smLoyaltyDiscount = smLoyaltyDiscount
        }

        val smLoyaltyDiscountExpanded: Int
            get() = this.smLoyaltyDiscount

        /**
         * Only the five fields named in the parameters can change. The cart prices, the
         * service-fee-free total, boxPoints and smLoyaltyDiscount are always carried over from
         * this instance.
         */
        fun copy(
            totalOrderPriceWithoutDiscounts: Int = this.totalOrderPriceWithoutDiscounts,
            totalCartProductsPriceForFurtherCalculating: Int = this.totalCartProductsPriceForFurtherCalculating,
            totalOrderPriceWithDiscounts: Int = this.totalOrderPriceWithDiscounts,
            pointsToGain: Int = this.pointsToGain,
            totalCashbackAmount: Int = this.totalCashbackAmount,
        ) = PriceCalculationItems(
            this.totalCartProductsPrice,
            this.totalCartProductsOnlyEnvFeePrice,
            totalOrderPriceWithoutDiscounts,
            totalCartProductsPriceForFurtherCalculating,
            totalOrderPriceWithDiscounts,
            this.totalOrderPriceWithDiscountsWithoutServiceFee,
            pointsToGain,
            this.boxPoints,
            totalCashbackAmount,
            this.smLoyaltyDiscount,
        )

        fun getTotalCartProductsPriceForFurtherCalculating(smLoyaltyDiscountIsSelected: Boolean): Int =
            totalCartProductsPrice - if (smLoyaltyDiscountIsSelected) (totalCartProductsPrice * (smLoyaltyDiscount / 100f)).toInt() else 0

        // Use this for checking delivery fees.
        fun getTotalOrderPriceForCheckingDeliveryFees(
            checkSMOrder: KmmCheckOrder?,
            isSuperMarket: Boolean,
        ): Int {
            return if (isSuperMarket)
                checkSMOrder?.orderPrice ?: totalCartProductsPrice
            else
                totalCartProductsPrice
        }

        /**
         * Example: a cart of 1500 with bags costing 20 gives 1520. Bags count toward the points
         * and coupon thresholds, but the loyalty discount is not subtracted here.
         */
        fun getTotalOrderPriceForCheckingPointsAndCoupons(totalPriceOfBags: Int): Int {
            return totalCartProductsPrice + totalPriceOfBags
        }
    }

    data class PriceCalculationParams(
        val totalCartProductsPrice: Int,
        val totalCartProductsOnlyEnvFeePrice: Int,
        val totalOrderPriceWithDiscounts: Int,
        val totalOrderPriceWithDiscountsWithoutServiceFee: Int,
        val pointsToGain: Int,
        val boxPoints: Int,
        val smLoyaltyDiscount: Int,
        val totalCashbackAmount: Int,
    )

}
