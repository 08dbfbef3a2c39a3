package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Selects a new card (with save) as the payment method when card payment is allowed
 * and calls onComplete; otherwise resets the payment method to unknown and calls onError.
 * The payment section is refreshed in both cases.
 */
internal class KmmCheckoutViewModelCheckAndUpdateThePaymentAndShowDialogClosure1x1(
    private val model: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?,
    private val onError: (suspend () -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (model.cardPaymentStatus.paymentAllowed.not()) {
            // Card payment is not allowed
            model.selectedPaymentMethod = KmmPaymentMethod.Unknown
            // The event name is built after the assignment, so it always logs the unknown method
            // actually stored.
            FirebaseLogger.logEvent("payment_method_is_${model.selectedPaymentMethod.identifier()}")
            // The section refresh comes before onError, so callbacks see the updated payment
            // section.
            model.updateSections(KmmCheckoutState.Type.PAYMENT)
            onError?.invoke()
            // Returning here keeps onComplete from running when card payment is refused.
            return
        }

        model.selectedPaymentMethod = KmmPaymentMethod.NewCardWithSave
        FirebaseLogger.logEvent("payment_method_is_${model.selectedPaymentMethod.identifier()}")
        model.updateSections(KmmCheckoutState.Type.PAYMENT)
        onComplete?.invoke()
    }
}
