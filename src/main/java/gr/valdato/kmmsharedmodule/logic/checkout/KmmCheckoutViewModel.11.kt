package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.checkout.helpers.CheckoutHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderHelper
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlinx.coroutines.withContext

@Suppress("PropertyName")
class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    /////////////////////
    // Initial values
    /////////////////////

    var shop: KmmShop? = null
    /**
     * lateinit: the first reads in updateSectionsAndCartButton throw if this was never assigned.
     */
    lateinit var availableCoupons: List<KmmCouponModel>
    /**
     * lateinit and replaced by a copy on each section update; the update throws if this was never
     * assigned.
     */
    private lateinit var priceCalculationItems: PriceCalculationItems
    private var priceCalculationInfoBlocks: List<KmmPriceCalculationInfo>? = null
    private var priceToCheckForCouponDiscount: Int = 0
    private var weightedItemsFee: Int = 0
    private var priceCalculationInfo: KmmConfigPriceCalculationInfo? = null
    private lateinit var benefitCampaigns: List<PromoCampaignModel>
    private var userPoints: Int = 0
    private var isAppInDarkMode: Boolean = false

    /////////////////////////////////////////
    // Initial values which can be edited
    ////////////////////////////////////////

    //  Bank Loyalty
    var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null

    //  Payment Method
    lateinit var selectedPaymentMethod: KmmPaymentMethod

    //  Coupon
    var selectedCoupon: KmmCheckoutCoupon = KmmCheckoutCoupon.NoCoupon

    //  Supermarket
    var checkOrderSM: KmmCheckOrder? = null
    var smLoyaltyCard: KmmSMLoyaltyCard? = null
    var smLoyaltyDiscountIsSelected: Boolean = false

    //  Other Toggles
    var selectedOrderType: KmmOrderTypeEnum? = null
    /**
     * null means nothing is selected; price calculation treats it as 0 cents.
     */
    var boxLoyaltyPointsSelectedValueInCents: Int? = null
    var donationSelectedValueInCents: Int? = null
    var tipSelectedValueInCents: Int? = null

    private suspend fun updateSectionsAndCartButton(
        sections: KmmCheckoutState.Sections? = null,
        shouldDisableTheCTA: Boolean = false,
        shouldCheckForCampaignDialog: Boolean = false
    ) {
        // Runs in the view model's own coroutine context, so every field read and written below
        // stays in one context.
        withContext(coroutineContext) {
            // A missing shop gives an empty fee list, so the fee is worked out with no fee tiers
            // at all.
            val deliveryCharges = KmmOrderHelper.getDeliveryFee(
                currentOrderType = selectedOrderType,
                deliveryFees = shop?.deliveryFees?.toMutableList() ?: mutableListOf(),
                totalPriceOfOrder = priceCalculationItems.getTotalOrderPriceForCheckingDeliveryFees(
                    checkOrderSM,
                    shop?.isSuperMarket.orFalse()
                )
            )

            // Computed before calculatePriceOfOrder, so it uses the discount totals from the
            // previous pass; the loyalty section recomputes it afterwards with the new ones.
            val totalOrderPriceForCheckingPointsAndCoupons =
                priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                    getTotalPriceOfBags()
                )

            val totalCartPriceWithBags =
                priceCalculationItems.getTotalCartPriceWithBags(getTotalPriceOfBags())

            val totalCartProductsOnlyEnvFeePrice =
                priceCalculationItems.totalCartProductsOnlyEnvFeePrice

            val smPriceDifference = getSmPriceDifference()

            // Unset loyalty points, donation and tip are all passed as 0 cents, so an unset choice
            // adds or removes nothing from the total.
            val priceCalculationInput = CheckoutHelper.PriceCalculationInput(
                totalCartPriceWithBags = totalCartPriceWithBags,
                totalCartProductsOnlyEnvFeePrice = totalCartProductsOnlyEnvFeePrice,
                boxLoyaltyPointsSelectedValueInCents = boxLoyaltyPointsSelectedValueInCents ?: 0,
                bankLoyaltyPointsSelectedValue = bankLoyaltyPointsSelectedValue,
                totalOrderPriceForCheckingPointsAndCoupons = totalOrderPriceForCheckingPointsAndCoupons,
                selectedCoupon = selectedCoupon,
                deliveryFee = deliveryCharges,
                serviceFee = getServiceFee(),
                donationSelectedValueInCents = donationSelectedValueInCents ?: 0,
                tipSelectedValueInCents = tipSelectedValueInCents ?: 0,
                weightedItemsFee = weightedItemsFee,
                applySupermarketDiscount = smLoyaltyDiscountIsSelected,
                smPriceDifference = smPriceDifference,
                checkOrderSM = checkOrderSM,
                priceCalculationInfo = priceCalculationInfo
            )

            // Calculate price for each one of the sections of CheckOut screen
            val priceCalculationCalculated =
                CheckoutHelper.calculatePriceOfOrder(priceCalculationInput)

            // Assign price calculation items here so they are available EXCLUSIVELY inside the checkout viewModel
            priceCalculationInfoBlocks = priceCalculationCalculated.priceCalculationInfo
            (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.let {
                // Only a coupon already chosen is rewritten, keeping it but storing the discount
                // this pass computed; NoCoupon stays as it is.
                selectedCoupon = it.copy(
                    calculatedCouponDiscountValue = priceCalculationCalculated.couponDiscount
                )
            }
            // This must run before the loyalty and price breakdown sections are built, because
            // both read totalOrderDiscount and totalOrderPriceWithDiscounts back from
            // priceCalculationItems.
            priceCalculationItems = priceCalculationItems.copy(
                totalOrderDiscount = priceCalculationCalculated.totalOrderDiscount,
                totalOrderPriceWithDiscounts = priceCalculationCalculated.totalOrderPriceWithDiscounts
            )
            // Feeds getCouponsMaxDiscount below, so the loyalty section's coupon figure is
            // measured against this pass's cart price rather than the previous one.
            priceToCheckForCouponDiscount =
                CheckoutHelper.calculateCartPriceForCouponDiscountCalculations(priceCalculationInput)

            // Assign updated checkout sections here
            val checkoutLoyaltySection = KmmCheckoutUtils.getLoyaltySection(
                totalOrderPrice = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                    getTotalPriceOfBags()
                ),
                userPoints = userPoints,
                shop = shop,
                boxLoyaltyPointsSelectedValueInCents = boxLoyaltyPointsSelectedValueInCents,
                selectedCoupon = selectedCoupon,
                availableCoupons = availableCoupons.size,
                couponsAccumulatedDiscount = getCouponsMaxDiscount(
                    availableCoupons = availableCoupons,
                    cartPrice = priceToCheckForCouponDiscount
                ),
                selectedPaymentMethod = selectedPaymentMethod.creditCard,
                bankLoyaltyPointsSelectedValue = bankLoyaltyPointsSelectedValue,
                creditCardPointsData = getUserCreditCardLoyaltyPoints(),
                bankLoyaltyInfo = getBankLoyaltyInfoBasedOnSelectedCard(),
                checkOrder = checkOrderSM,
                loyaltyInfo = prefs?.loyaltyInfo,
                useSMLoyaltyCard = smLoyaltyCard,
                applySMLoyaltyDiscount = smLoyaltyDiscountIsSelected,
                isAppInDarkMode = prefs?.isAppInDarkMode.orFalse()
            )
            val priceBreakdownSection = KmmCheckoutUtils.getPriceBreakDownSection(
                ekeInfo = prefs?.ekeInfoModel,
                deliveryFee = deliveryCharges,
                serviceFee = getServiceFee(),
                weightedItemsFee = weightedItemsFee,
                tipSelectedValueInCents = tipSelectedValueInCents,
                donationSelectedValueInCents = donationSelectedValueInCents,
                selectedCoupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon,
                totalOrderDiscount = priceCalculationItems.totalOrderDiscount,
                totalCartPriceWithBags = priceCalculationItems.getTotalCartPriceWithBags(
                    getTotalPriceOfBags()
                ),
                totalCartProductsOnlyEnvFeePrice = priceCalculationItems.totalCartProductsOnlyEnvFeePrice,
                totalOrderPriceWithDiscounts = priceCalculationItems.totalOrderPriceWithDiscounts,
                priceCalculationInfoBlocks = priceCalculationInfoBlocks.orEmpty()
            )
            // The button stays disabled when the cart total with bags is zero or less, even if the
            // caller did not ask to disable it.
            val shouldEnablePlaceOrderCTAButton =
                !shouldDisableTheCTA && priceCalculationItems.getTotalCartPriceWithBags(getTotalPriceOfBags()) > 0
            // A new card means the button leads to adding a card rather than sending the order.
            val placeOrderCTAText = if (selectedPaymentMethod.isNewCard) {
                getStringRes(MR.strings.add_payment_card_cart_title)
            } else getStringRes(MR.strings.send_it)

            // An explicit sections argument wins; otherwise the current state's sections are
            // reused, and an empty Sections() is the fallback when there is no state yet.
            val updatedCheckoutSections = sections ?: when (val sectionsState = stateValue?.sections) {
                null -> KmmCheckoutState.Sections()
                else -> sectionsState
            }

            // The dialog check runs before updateBenefitCampaigns, so it sees the campaign list as
            // it stood before this pass.
            if (shouldCheckForCampaignDialog) {
                showCampaignDialogIfNeeded()
            }

            val checkoutSections = updatedCheckoutSections.copy(
                loyaltySection = checkoutLoyaltySection,
                priceBreakdownSection = priceBreakdownSection
            )

            // Must run before the loop below, which reads benefitCampaigns; benefitCampaigns is
            // lateinit, so reading it before any assignment throws.
            updateBenefitCampaigns()

            //Extract int values containing the amount of points and multiplier of bonus pts from the campaigns
            var campaignsPointsAmount = 0
            var campaignsMultiplierAmount = 0
            benefitCampaigns.forEach {
                campaignsPointsAmount = campaignsPointsAmount.plus(it.marketPlacePointsAmount)
                campaignsMultiplierAmount = campaignsMultiplierAmount.plus(it.multiplier)
            }

            val campaignHelperText = CheckoutCollectedExtraPointsHelper.getText(
                normalCampaigns = benefitCampaigns,
                selectedPaymentMethod = selectedPaymentMethod,
                selectedCoupon = selectedCoupon,
                hasPaidWithCard = prefs?.hasPaidWithCard.orFalse(),
                firstOrderWithCardCampaignsPointsAmount = prefs?.firstOrderWithCardCampaignsPointsAmount
                    ?: 0
            )

            // An expired saved card shows no helper text
            val paymentMethodHelperText = (selectedPaymentMethod as? KmmPaymentMethod.CreditCard)?.card.let { card ->
                if (card != null) {
                    // A saved card that has expired gives null here, so no helper text is shown.
                    getStringRes(MR.strings.card_selected_will_be_charged).takeUnless { card.isExpired }
                } else when {
                    // With no saved card, a new card shows the charge notice, cash shows the
                    // pay-on-delivery text, and any other method shows nothing.
                    selectedPaymentMethod.isNewCard -> getStringRes(MR.strings.notice_card_charge_selected)
                    (selectedPaymentMethod as? KmmPaymentMethod.Cash) != null -> getStringRes(MR.strings.payment_upon_delivery)
                    else -> null
                }
            }

            // One state update carries the CTA flag, its text, both helper texts and the sections,
            // so they change together.
            updateState(
                // Update the state with the new values
                KmmCheckoutViewModelUpdateSectionsAndCartButtonClosure2x2(
                    this@KmmCheckoutViewModel,
                    shouldEnablePlaceOrderCTAButton,
                    placeOrderCTAText,
                    campaignHelperText,
                    paymentMethodHelperText,
                    checkoutSections
                )
            )
        }
    }
}
