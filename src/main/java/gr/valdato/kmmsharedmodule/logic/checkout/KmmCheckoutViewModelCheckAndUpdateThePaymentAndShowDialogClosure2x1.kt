/*
 * Suspend callback, taking a coroutine scope it does not use, that picks the payment method from
 * the model's card payment status. Either branch sets selectedPaymentMethod, logs an event named
 * after that method's identifier, and refreshes the payment section before calling back, so
 * listeners see the updated section.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelCheckAndUpdateThePaymentAndShowDialogClosure2x1(
    private val model: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?,
    private val onError: (suspend () -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When card payment is allowed the method becomes NewCardWithSave and onComplete runs;
        // otherwise it becomes Unknown and onError runs.
        if (model.cardPaymentStatus.paymentAllowed) {
            model.selectedPaymentMethod = KmmPaymentMethod.NewCardWithSave
            FirebaseLogger.logEvent("payment_method_is_${model.selectedPaymentMethod.identifier()}")
            model.updateSections(gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState.Type.PAYMENT)
            onComplete?.invoke()
        } else {
            model.selectedPaymentMethod = KmmPaymentMethod.Unknown
            FirebaseLogger.logEvent("payment_method_is_${model.selectedPaymentMethod.identifier()}")
            model.updateSections(gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState.Type.PAYMENT)
            onError?.invoke()
        }
    }
}
