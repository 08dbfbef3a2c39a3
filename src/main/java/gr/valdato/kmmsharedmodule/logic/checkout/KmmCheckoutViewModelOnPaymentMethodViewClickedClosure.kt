/*
 * Builds the payment-method picker from the view model's state and sends it to the UI. Cards,
 * order type, card payment status and payment campaigns come from the view model. Cash and card
 * flags and the first-card campaign points come from prefs, which read as false or 0 when missing.
 * KmmSelectPaymentMethodUtils.getInputModel turns these into sections, which are wrapped in a
 * KmmSelectPaymentUIModel and emitted as a ShowSelectPaymentMethodBottomSheet event.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.logic.checkout.payment.paymentMethod.KmmSelectPaymentMethodUtils
import gr.valdato.kmmsharedmodule.logic.checkout.payment.paymentMethod.KmmSelectPaymentUIModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelOnPaymentMethodViewClickedClosure(
    private val currentShop: KmmShop,
    private val model: KmmCheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cards = model.usersCards
        val orderType = model.selectedOrderType
        val paysWithCash = model.prefs?.isEnableCashForTakeaway.orFalse()
        val paidWithCard = model.prefs?.hasPaidWithCard.orFalse()
        val cardEnabled = model.cardPaymentStatus.paymentAllowed
        val cardAmount = model.prefs?.firstOrderWithCardCampaignsPointsAmount ?: 0

        // The arguments are positional, so their order must match getInputModel's parameters; the
        // three neighbouring booleans would still compile if swapped.
        val input = KmmSelectPaymentMethodUtils.getInputModel(currentShop, cards, orderType, paysWithCash,
            paidWithCard, cardEnabled, cardAmount, model.paymentCampaigns)

        model.sendEvent(KmmCheckoutFlow.ShowSelectPaymentMethodBottomSheet(KmmSelectPaymentUIModel(sections = input)))
    }
}
