/*
 * Exposes the intent that opens the price-calculation bottom sheet as a plain callback.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutIntents

internal fun CheckoutScreenCheckoutScreenViewClosure1x8x2(
    intents: KmmCheckoutIntents,
): () -> Unit = intents::showPriceCalculationBottomSheet
