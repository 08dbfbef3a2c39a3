package gr.valdato.kmmsharedmodule.base.logic.checkout

/**
 * Initialization step run as a no-argument callback against the checkout view model. Every branch
 * below ends by hiding the loader it shows first and sending a SendPaymentMethodEvent, so the UI
 * never stays on the loader after init.
 */
internal class KmmCheckoutViewModelInitInitializerClosure1x2 (
    private val model: KmmCheckoutViewModel
): () -> Unit {
    override fun invoke() {

        // All the work runs inside executeTask, and the apply block makes the model's members the
        // receiver, so unqualified calls below go to the view model.
        model.executeTask {

            model.apply {

                // Show loader
                this.showLoader(true)

                // Plastic Bags
                val (defaultPPPricePerPlasticBag, defaultPPQuantityOfPlasticBags) = KmmCheckoutUtils.calculatePlasticBags(
                    shop = shop,
                    checkOrderSM = checkOrderSM?.plasticBags,
                    totalCartQuantity = totalCartQuantity
                )
                // Bag price and quantity are stored before payment preselection and coupon
                // handling, so the payment section and basket value computed later already include
                // them.
                this.pricePerPlasticBags = defaultPPPricePerPlasticBag
                this.quantityOfPlasticBags = defaultPPQuantityOfPlasticBags

                // Pre-select the default payment method.
                this.preselectPaymentMethod()

                // Check and update Coupons and Pre-Select.
                val preselectCoupon = this.availableCoupons.firstOrNull { it.couponModel.shouldPreselectCoupon() }

                // Applies a Coupon from a Deeplink or the pre-selected Coupon
                val couponCodeFromDeepLink = this.prefs?.couponCodeFromDeepLink
                // Order of branches matters: a deep-link coupon code wins over a preselectable
                // coupon, and the plain payment update runs only when neither exists.
                when {

                    // Check if there was a Coupon code passed from Deeplink and try to apply it.
                    couponCodeFromDeepLink != null -> {

                        // The deep-link branch hands completion to a separate closure, so hiding
                        // the loader and sending the payment event depend on that closure, not on
                        // code here.
                        handleCouponFromDeepLink(
                            coupon = couponCodeFromDeepLink,
                            KmmCheckoutViewModelInitInitializerClosure1x2x1x1(this)
                        )
                    }

                    // Check if we have a pre-selected Coupon
                    preselectCoupon != null -> {

                        // Confirming and cancelling the dialog run the same steps: the preselected
                        // coupon is applied without success feedback, then the payment section is
                        // refreshed. Keep both callbacks identical when changing one.
                        checkAndUpdateThePaymentAndShowDialog(
                            methodOfSelectedPayment = {

                                checkAndSelectTheCoupon(
                                    coupon = preselectCoupon.couponModel,
                                    useSuccessFeedback = false
                                ) {

                                    // Update payment section after Coupon has been handled.
                                    updatePaymentSection(
                                        isVoucher = true,
                                        isInit = true
                                    ) {

                                        // Hide loader
                                        this.showLoader(false)

                                        // Sends event to UI to refresh payment option section
                                        this.sendEvent(
                                            KmmCheckoutFlow.SendPaymentMethodEvent(
                                                paymentMethod = this.selectedPaymentMethod,
                                                coupon = this.selectedCoupon,
                                                basketValue = this.totalOrderPriceWithDiscounts
                                            )
                                        )
                                    }
                                }
                            },
                            onCancel = {

                                checkAndSelectTheCoupon(
                                    coupon = preselectCoupon.couponModel,
                                    useSuccessFeedback = false
                                ) {

                                    // Update payment section after Coupon has been handled.
                                    updatePaymentSection(
                                        isVoucher = true,
                                        isInit = true
                                    ) {

                                        // Hide loader
                                        this.showLoader(false)

                                        // Sends event to UI to refresh payment option section
                                        this.sendEvent(
                                            KmmCheckoutFlow.SendPaymentMethodEvent(
                                                paymentMethod = this.selectedPaymentMethod,
                                                coupon = this.selectedCoupon,
                                                basketValue = this.totalOrderPriceWithDiscounts
                                            )
                                        )
                                    }
                                }
                            }
                        )
                    }

                    // No Coupon to pre-select, just update the payment section
                    else -> {

                        // With no coupon to apply, only the payment section is refreshed as
                        // voucher and init, then the loader is hidden and the current payment,
                        // coupon and discounted total are sent.
                        updatePaymentSection(
                            isVoucher = true,
                            isInit = true
                        ) {

                            // Hide loader
                            this.showLoader(false)

                            // Sends event to UI to refresh payment option section
                            this.sendEvent(
                                KmmCheckoutFlow.SendPaymentMethodEvent(
                                    paymentMethod = this.selectedPaymentMethod,
                                    coupon = this.selectedCoupon,
                                    basketValue = this.totalOrderPriceWithDiscounts
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
