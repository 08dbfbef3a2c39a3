/*
 * Runs the checkout screen's startup sequence against the view model as a suspend function object.
 * It shows the loader, works out the price per plastic bag and the bag count from the shop, the
 * order's bag setting and the total cart quantity, then preselects a payment method. It then takes
 * one of three coupon paths. Each path nests callbacks so its steps run strictly one after
 * another, and each reaches updatePaymentSection. All state passes through the model's fields, not
 * through return values.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed wherever a coroutine
 * block is expected.
 */
internal class KmmCheckoutViewModelInitInitializerClosure1x2x1(
    private val model: KmmCheckoutViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The loader is turned on here and is only turned off by the innermost onComplete of each
     * branch, so every path must end in a step that hides it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.showLoader(true)

        val shop = model.shop
        val order = model.checkOrderSM
        // The pair gives the price per bag first and the bag count second; a null order passes
        // null for plasticBags.
        val (perBag, bags) = KmmCheckoutUtils.calculatePlasticBags(
            shop,
            order?.plasticBags,
            model.priceCalculationItems.totalCartQuantity,
        )
        // Both results go on the model, because the later payment steps read shared model state
        // rather than these locals.
        model.pricePerPlasticBags = perBag
        model.quantityOfPlasticBags = bags

        // This runs before any coupon branch, so each branch starts from the preselected payment
        // method.
        model.preselectPaymentMethod()

        // The first coupon in list order that asks to be preselected wins; this lookup runs even
        // when the deep-link branch is taken.
        val preselectCoupon = model.availableCoupons.firstOrNull { it.shouldPreselectCoupon() }
        when {
            // The when checks its branches in order, so a deep-link coupon beats a preselectable
            // coupon: with both present, only this branch runs.
            model.prefs?.couponCodeFromDeepLink != null -> {
                model.handleCouponFromDeepLink(
                    model.prefs?.couponCodeFromDeepLink!!,
                    onComplete = {
                        model.updatePaymentSection(
                            onComplete = KmmCheckoutViewModelInitInitializerClosure1x2x1x1x1(model),
                        )
                    },
                )
            }
            preselectCoupon != null -> {
                // The onComplete and onError handlers do the same follow-up, so the coupon is
                // selected locally (shouldCallTheApi = false) whether the check succeeds or fails.
                model.checkAndUpdateThePaymentAndShowDialog(
                    onComplete = {
                        model.checkAndSelectTheCoupon(
                            couponForSelection = preselectCoupon,
                            shouldCallTheApi = false,
                            onComplete = {
                                model.updatePaymentSection(
                                    onComplete = {
                                        model.showLoader(false)
                                        model.sendEvent(
                                            KmmCheckoutFlow.SendPaymentMethodEvent(
                                                model.selectedPaymentMethod,
                                                model.selectedCoupon,
                                                model.priceCalculationItems.totalOrderPriceWithDiscounts
                                            ),
                                        )
                                    },
                                )
                            },
                        )
                    },
                    onError = {
                        model.checkAndSelectTheCoupon(
                            couponForSelection = preselectCoupon,
                            shouldCallTheApi = false,
                            onComplete = {
                                model.updatePaymentSection(
                                    onComplete = {
                                        model.showLoader(false)
                                        model.sendEvent(
                                            KmmCheckoutFlow.SendPaymentMethodEvent(
                                                model.selectedPaymentMethod,
                                                model.selectedCoupon,
                                                model.priceCalculationItems.totalOrderPriceWithDiscounts
                                            ),
                                        )
                                    },
                                )
                            },
                        )
                    },
                )
            }
            else -> {
                // With no coupon to apply, the payment section is refreshed and the event carries
                // whatever coupon is already selected.
                model.updatePaymentSection(
                    onComplete = {
                        model.showLoader(false)
                        model.sendEvent(
                            KmmCheckoutFlow.SendPaymentMethodEvent(
                                model.selectedPaymentMethod,
                                model.selectedCoupon,
                                model.priceCalculationItems.totalOrderPriceWithDiscounts
                            ),
                        )
                    },
                )
            }
        }
    }
}
