/*
 * Keeps checkout pricing and payment state for a view model and starts card payments.
 * getMerchantRef asks the payment repository for a merchant reference and rebuilds the user's
 * saved cards from the reply. If the selected saved card has gone, it switches to a new unsaved
 * card, then builds an InitiatePaymentRequest and hands it to initiatePayment. The price helpers
 * combine the cart total, the plastic bag cost, the delivery service fee and a supermarket price
 * difference. The lateinit fields, such as selectedPaymentMethod, usersCards, selectedOrderType
 * and availableCoupons, must be set before any method that reads them runs.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiRequests.InitiatePaymentRequest
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.mappers.CardMapper
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.orFalse

/**
 * The class takes its payment repository through the constructor and gets its state and flow
 * plumbing from KmmBaseViewModel.
 */
class KmmCheckoutViewModel(
    internal val paymentRepository: PaymentRepository
) :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException;
     * getMerchantRef may reassign it.
     */
    internal lateinit var selectedPaymentMethod: KmmPaymentMethod
    internal var totalCartProductsPrice = 0
    /**
     * This value becomes orderAmount as a decimal string, so 1250 is sent as "1250".
     */
    internal var totalOrderPriceWithDiscounts = 0
    internal var isPlasticBagsSelected = false
    internal var quantityOfPlasticBags = 0
    /**
     * This only counts toward the total while isPlasticBagsSelected is true.
     */
    internal var pricePerPlasticBags = 0
    internal var shop: KmmShop? = null
    internal var checkOrderSM: KmmCheckOrder? = null
    internal lateinit var availableCoupons: ArrayList<KmmCouponUIModel>
    private var serviceFeeForDelivery: Int = 0
    private fun getMerchantRef(orderId: String, nbgAppName: String) {
        executeTask {
            showLoaderWithLock(true)
            when (val response = paymentRepository.getMerchantRef(orderId, nbgAppName)) {
                is KmmResult.Success -> {
                    // Cards are kept only if either eligibility flag is true, and orFalse treats a
                    // null flag as false. A null cardList gives an empty list.
                    val userCardsWithLoyalty =
                        if (response.data.isOneClickElligible.orFalse() || response.data.isTokenizationElligible.orFalse()) {
                            response.data.cardList?.map {
                                CardMapper.mapToDomainCard(it)
                            }?.let { ArrayList(it) } ?: arrayListOf()
                        } else {
                            arrayListOf()
                        }
                    // The card list is replaced on every successful reply, not merged.
                    usersCards = userCardsWithLoyalty

                    // The selected saved card is no longer among the user's cards
                    if (selectedPaymentMethod is KmmPaymentMethod.CreditCard && !usersCards.any { (selectedPaymentMethod as KmmPaymentMethod.CreditCard).card.pan == it.pan }) {
                        // After this fallback, the else branch below builds the request, and
                        // saveCard ends up false because this is not NewCardWithSave.
                        selectedPaymentMethod = KmmPaymentMethod.NewCardWithoutSave
                        FirebaseLogger.logEvent("payment_method_is_" + selectedPaymentMethod.identifier())
                        updateSectionsAndCartButton(shouldUpdateCartButton = true)
                    }

                    // A saved card gives saveCard false, shouldAuthenticate true and its token, or
                    // "" if the token is null. Any other method gives no token, and saveCard is
                    // true only for NewCardWithSave.
                    val apiInitiatePaymentRequest =
                        if (selectedPaymentMethod is KmmPaymentMethod.CreditCard) {
                            InitiatePaymentRequest(
                                merchantRef = response.data.merchantRef,
                                sectoken = response.data.secToken,
                                orderAmount = totalOrderPriceWithDiscounts.toString(),
                                orderId = orderId,
                                saveCard = false,
                                shouldAuthenticate = true,
                                tokenRef = (selectedPaymentMethod as? KmmPaymentMethod.CreditCard)?.card?.token ?: ""
                            )
                        } else {
                            InitiatePaymentRequest(
                                merchantRef = response.data.merchantRef,
                                sectoken = response.data.secToken,
                                orderAmount = totalOrderPriceWithDiscounts.toString(),
                                orderId = orderId,
                                saveCard = selectedPaymentMethod is KmmPaymentMethod.NewCardWithSave,
                                shouldAuthenticate = false,
                                tokenRef = null

                            )
                        }
                    // The pan is stored under "selectedCardPan" before initiatePayment runs; a
                    // null pan stores "".
                    if (selectedPaymentMethod is KmmPaymentMethod.CreditCard) {
                        ISharedPrefsUtils.saveSecure(
                            "selectedCardPan",
                            (selectedPaymentMethod as? KmmPaymentMethod.CreditCard)?.card?.pan ?: ""
                        )
                    }
                    initiatePayment(orderId, apiInitiatePaymentRequest, nbgAppName)
                }

                is KmmResult.Error -> {
                    // On failure, the coupons are refreshed and the closure receives the error
                    // response and orderId.
                    refreshTheCouponsAndCheckTheSelectedCoupon(
                        KmmCheckoutViewModelGetMerchantRefClosure1x2(this@KmmCheckoutViewModel, response, orderId)
                    )
                }
            }
        }
    }

    /**
     * For example, DELIVERY with serviceFeeForDelivery 150 returns 150, and any other type returns
     * 0. selectedOrderType must already be set.
     */
    internal fun getServiceFee(): Int {
        val serviceFee =
            if (selectedOrderType == KmmOrderTypeEnum.DELIVERY) {
                serviceFeeForDelivery
            } else 0
        return serviceFee
    }
    /**
     * This only applies when checkOrderSM exists and the shop is a supermarket. With orderPrice
     * 1100 and a cart of 1000 the result is 100; it goes negative if orderPrice is lower or null.
     */
    private fun getSmPriceDifference(): Int {
        return if (checkOrderSM != null && shop?.isSuperMarket.orFalse()) (checkOrderSM?.orderPrice ?: 0) - totalCartProductsPrice
        else 0
    }

    /**
     * For example, a cart of 1000 with bags selected at 3 × 10 returns 1030.
     */
    internal fun getTotalCartPriceWithBags(): Int {
        return totalCartProductsPrice + getTotalPriceOfBags()
    }

    private fun getTotalPriceOfBags() =
        if (isPlasticBagsSelected) pricePerPlasticBags * quantityOfPlasticBags else 0

    internal lateinit var usersCards: ArrayList<KmmCard>
    /**
     * If the selected method has no card box ID, the lookup compares against null and matches the
     * first entry whose boxId is null, if there is one.
     */
    private fun getUserCreditCardLoyaltyPoints(): KmmCreditCardLoyaltyPoints? {
        return creditCardLoyaltyPointsList.firstOrNull { it.boxId == selectedPaymentMethod.creditCard?.cardDetailsAddedByBox?.boxId }
    }

    internal lateinit var selectedOrderType: KmmOrderTypeEnum
    internal lateinit var creditCardLoyaltyPointsList: ArrayList<KmmCreditCardLoyaltyPoints>

    /**
     * A null coupon does nothing, and onComplete is not called.
     */
    internal suspend fun handleCouponFromDeepLink(
        couponFromDeepLink: KmmCouponModel?,
        onComplete: suspend () -> Unit
    ) {
        couponFromDeepLink?.let {
            val coupon = couponFromDeepLink.code
            if (coupon.isNotEmpty()) {
                // A code already in availableCoupons is selected locally without an API call; an
                // unknown code goes to checkCouponFromDeepLink.
                val foundCoupon =
                    availableCoupons.find { it.couponModel.code == coupon }?.couponModel
                if (foundCoupon != null) {
                    checkAndUpdateThePaymentAndShowDialog(
                        onError = KmmCheckoutViewModelHandleCouponFromDeepLinkClosure2x3(onComplete)
                    ) {
                        checkAndSelectTheCoupon(
                            couponForSelection = couponFromDeepLink,
                            shouldCallTheApi = false,
                            onComplete = onComplete
                        )
                    }
                } else {
                    checkCouponFromDeepLink(coupon, onComplete)
                }
            } else {
                // An empty code still goes through the local selection path with shouldCallTheApi
                // false.
                checkAndUpdateThePaymentAndShowDialog(
                    onError = KmmCheckoutViewModelHandleCouponFromDeepLinkClosure2x1(onComplete)
                ) {
                    checkAndSelectTheCoupon(
                        couponForSelection = couponFromDeepLink,
                        shouldCallTheApi = false,
                        onComplete = onComplete
                    )
                }
            }
        }
    }
}
