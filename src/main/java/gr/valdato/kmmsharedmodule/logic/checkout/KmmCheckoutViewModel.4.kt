package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiRequests.InitiatePaymentRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.mappers.CardMapper
import gr.valdato.kmmsharedmodule.communication.mappers.ShopMapper
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.orFalse

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {
        private var serviceFeeForDelivery: Int = 0
        var checkOrderSM: KmmCheckOrder? = null
        var isPlasticBagsSelected: Boolean = false
        var pricePerPlasticBags: Int = 0
        var quantityOfPlasticBags: Int = 0
        var shop: KmmShop? = null
        private val paymentRepository: PaymentRepository = PaymentRepository()
        lateinit var priceCalculationItems: PriceCalculationItems
        lateinit var availableCoupons: List<KmmCouponModel>
        lateinit var creditCardLoyaltyPointsList: ArrayList<KmmCreditCardLoyaltyPoints>
        lateinit var usersCards: ArrayList<KmmCard>
        lateinit var selectedPaymentMethod: KmmPaymentMethod
        lateinit var selectedOrderType: KmmOrderTypeEnum
        private var userSelectedAddress: KmmAddress? = null

        private fun getMerchantRef(orderId: String, nbgAppName: String) {
                executeTask {
                        showLoaderWithLock(true)
                        val response = paymentRepository.getMerchantRef(orderId, nbgAppName)
                        when (response) {
                                is KmmResult.Success -> {
                                        val merchantRefInfo = response.data

                                        /** If one click or tokenization elligible get the users cards*/
                                        if (merchantRefInfo.isOneClickElligible.orFalse() || merchantRefInfo.isTokenizationElligible.orFalse()) {
                                                // A null card list becomes an empty list, so
                                                // usersCards is always initialised after a
                                                // successful response.
                                                usersCards = merchantRefInfo.cardList?.map { CardMapper.mapToDomainCard(it) }?.let { ArrayList(it) } ?: ArrayList()
                                        } else {
                                                usersCards = ArrayList()
                                        }
                                        /** If the selected payment method is a saved card that we didn't find in the API response,
                                         * reset the payment method to be a new card */
                                        if (selectedPaymentMethod is KmmPaymentMethod.CreditCard && !usersCards.any { (selectedPaymentMethod as? KmmPaymentMethod.CreditCard)?.card?.pan == it.pan }) {
                                                selectedPaymentMethod = KmmPaymentMethod.NewCardWithoutSave
                                                FirebaseLogger.logEvent("payment_method_is_" + selectedPaymentMethod.identifier())
                                                updateSectionsAndCartButton(null, true, false)
                                        }

                                        //Initiate the payment
                                        val initiatePaymentRequest = if (selectedPaymentMethod is KmmPaymentMethod.CreditCard) {
                                                /** Save the pan of the selected card */
                                                val card = (selectedPaymentMethod as KmmPaymentMethod.CreditCard).card
                                                // A null card yields empty pan and token strings
                                                // rather than failing. The empty pan is still
                                                // written to secure prefs, overwriting any earlier
                                                // one.
                                                val pan = card?.pan ?: ""
                                                val token = card?.token ?: ""
                                                ISharedPrefsUtils.saveSecure("selectedCardPan", pan)
                                                // A saved card is paid with its token, so
                                                // tokenisation is off and the saved-card flag is on.
                                                // The amount is the discounted total as an Int
                                                // string.
                                                InitiatePaymentRequest(merchantRefInfo.merchantRef, merchantRefInfo.secToken, priceCalculationItems.totalOrderPriceWithDiscounts.toString(), orderId, false, true, token)
                                        } else {
                                                // Only NewCardWithSave asks for tokenisation; every
                                                // other non-card method sends no token.
                                                val allowTokenisation = selectedPaymentMethod is KmmPaymentMethod.NewCardWithSave
                                                InitiatePaymentRequest(merchantRefInfo.merchantRef, merchantRefInfo.secToken, priceCalculationItems.totalOrderPriceWithDiscounts.toString(), orderId, allowTokenisation, false, null)
                                        }
                                        initiatePayment(orderId, initiatePaymentRequest, nbgAppName)
                                }

                                is KmmResult.Error -> refreshTheCouponsAndCheckTheSelectedCoupon(KmmCheckoutViewModelGetMerchantRefClosure1x2(this@KmmCheckoutViewModel, response, orderId))
                        }
                }
        }

        /**
         * The delivery service fee is charged only for DELIVERY orders; every other order type
         * adds 0.
         */
        internal fun getServiceFee() = if (selectedOrderType == KmmOrderTypeEnum.DELIVERY) serviceFeeForDelivery else 0

        /**
         * Difference between the checked supermarket order price and the cart products price
         */
        private fun getSmPriceDifference(): Int {
                // The difference is non-zero only for a supermarket shop with a checked order. For
                // example, an order price of 1050 against cart products at 1000 gives 50, while
                // 950 gives -50. A null order price counts as 0.
                return if (checkOrderSM != null && shop?.isSuperMarket.orFalse()) (checkOrderSM?.orderPrice ?: 0) - priceCalculationItems.totalCartProductsPrice else 0
        }

        /**
         * The bag charge is price times quantity, only when bags are selected. For example, 3 bags
         * at 10 give 30.
         */
        internal fun getTotalPriceOfBags(): Int = if (isPlasticBagsSelected) pricePerPlasticBags * quantityOfPlasticBags else 0

        private fun getUserCreditCardLoyaltyPoints(): KmmCreditCardLoyaltyPoints? {
                creditCardLoyaltyPointsList.forEach {
                        // The first entry whose boxId matches the box of the selected card wins.
                        // When no card is selected both sides may be null, and then an entry with
                        // a null boxId would match.
                        if (it.boxId == selectedPaymentMethod.creditCard?.cardDetailsAddedByBox?.boxId) return it
                }
                return null
        }

        internal suspend fun handleCouponFromDeepLink(couponFromDeepLink: KmmPreselectionCoupon, onComplete: (suspend () -> Unit)?) {
                // Coupons are matched by masked code only.
                val couponForDeeplink = availableCoupons.firstOrNull { it.maskedCode == couponFromDeepLink.maskedCode }
                if (couponForDeeplink != null) {
                        // The payment is checked first, and the coupon is selected only after that
                        // succeeds. The list already holds the coupon, so it is chosen without
                        // another API call.
                        checkAndUpdateThePaymentAndShowDialog(
                                onError = KmmCheckoutViewModelHandleCouponFromDeepLinkClosure2(onComplete),
                                onComplete = {
                                        checkAndSelectTheCoupon(couponForDeeplink, shouldCallTheApi = false, onComplete = onComplete)
                                }
                        )
                }
                // if the coupon is not in the coupon list we will add it to the wallet
                else if (!couponFromDeepLink.isDummy && couponFromDeepLink.maskedCode.isNotEmpty()) {
                        // A dummy coupon or one with an empty code is never added to the wallet;
                        // such input only runs onComplete.
                        addCouponToWallet(couponFromDeepLink.maskedCode, onComplete)
                } else {
                        onComplete?.invoke()
                }
        }

        private fun handleSuccessResponseOfValidateAddress(response: ApiCanDeliverToCoordsResponse, kmmAddress: KmmAddress) {
                if (!response.shop?.found.orFalse()) {
                        val title = getStringRes(MR.strings.app_name_uppercase)
                        val description = getStringRes(MR.strings.address_not_served_by_store)
                        val primaryButtonText = getStringRes(MR.strings.change_address_button)
                        val secondaryButtonText = getStringRes(MR.strings.cancel)
                        // The primary button opens address selection with no preset address. The
                        // secondary button goes back to the previously accepted address, and does
                        // nothing if none was accepted yet.
                        showDialog(title, description, { sendEvent(KmmCheckoutFlow.PresentSelectAddress(null)) }, { userSelectedAddress?.let { selectedAddress -> sendEvent(KmmCheckoutFlow.SelectAddress(selectedAddress)) } }, null, primaryButtonText, secondaryButtonText, null, false)
                } else {
                        // The address is stored only after the shop is found for it, so
                        // userSelectedAddress always holds the last address that can be served.
                        userSelectedAddress = kmmAddress
                        // A missing minimum order price becomes 0, and a missing fee list becomes
                        // empty. Both copies do nothing while shop is null.
                        shop = shop?.copy(minimumAllowedDeliveryOrderTotalPrice = response.shop?.minimumAllowedDeliveryOrderTotalPrice?.toInt() ?: 0)
                        val deliveryFees = ArrayList(response.shop?.deliveryFees.orEmpty())
                        shop = shop?.copy(deliveryFees = ArrayList(deliveryFees.map { ShopMapper.toKmmDeliveryFee(it) }))
                        setPrefs(getPrefs()?.copy(address = kmmAddress))
                        // Re-applying the order type runs after the shop's fees and minimum are
                        // updated, so the recalculation uses the values for the new address.
                        onUpdateOrderType(selectedOrderType)
                        sendEvent(KmmCheckoutFlow.UpdateDeliveryFees(deliveryFees))
                }
        }
}
