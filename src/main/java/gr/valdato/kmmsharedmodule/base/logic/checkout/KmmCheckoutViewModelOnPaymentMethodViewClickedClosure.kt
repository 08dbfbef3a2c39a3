/*
 * Gathers a snapshot of checkout state from the view model: user cards, order type, cash and card
 * preferences, on-desk card permission, first-card-order points, Edenred status, discounted total
 * and payment campaigns. It passes this with the current shop to KmmSelectPaymentMethodUtils to
 * build the payment sections. The sections are wrapped in a KmmSelectPaymentUIModel and sent as a
 * flow event, so the sheet reflects the values read at click time.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.logic.checkout.payment.paymentMethod.KmmSelectPaymentMethodUtils
import gr.valdato.kmmsharedmodule.base.logic.checkout.payment.paymentMethod.KmmSelectPaymentUIModel
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import kotlinx.coroutines.CoroutineScope

/**
 * Injects an event to the containing VM to open the select payment bottom sheet
 */
class KmmCheckoutViewModelOnPaymentMethodViewClickedClosure(
    private val currentShop: KmmShop,
    private val viewModel: KmmCheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val presentableUserCards = viewModel.usersCards
        val orderType = viewModel.selectedOrderType
        val enableCashForTakeaway = viewModel.prefs?.isEnableCashForTakeaway.orFalse()
        val hasPaidWithCard = viewModel.prefs?.hasPaidWithCard.orFalse()
        // card on pickup
        val enableOnDeskCardPayment = viewModel.cardPaymentStatus.paymentAllowed
        // Falls back to 0 points when prefs or the amount is null.
        val pointsAmount = viewModel.prefs?.firstOrderWithCardCampaignsPointsAmount ?: 0
        val edenredPaymentStatus = viewModel.edenredPaymentStatus
        val orderTotal = viewModel.totalOrderPriceWithDiscounts

        val paymentCampaigns = viewModel.paymentCampaigns

        // The arguments are positional, so their order must match getInputModel's parameter order.
        val inputModel =
            KmmSelectPaymentMethodUtils.getInputModel(currentShop, presentableUserCards, orderType, enableCashForTakeaway, hasPaidWithCard, enableOnDeskCardPayment, pointsAmount, edenredPaymentStatus, orderTotal, paymentCampaigns)

        viewModel.sendEvent(
            KmmCheckoutFlow.ShowSelectPaymentMethodBottomSheet(
            uiModel = KmmSelectPaymentUIModel(
                sections = inputModel
            )
        ))
    }
}
