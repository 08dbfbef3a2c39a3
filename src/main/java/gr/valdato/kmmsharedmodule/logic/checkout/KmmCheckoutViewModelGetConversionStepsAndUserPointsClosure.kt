/*
 * Runs the bank-loyalty lookup for one card as a suspend block that takes a coroutine scope, and
 * applies the result to the view model's card state. On success with data, it builds a verified,
 * redeemable PointsRedemptionModel and attaches it, with the returned boxId, to the selected card.
 * On success with null data, it only refreshes the sections. On error, handleError shows a dialog
 * whose retry runs the same lookup again.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.PointsRedemptionModel
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.BankLoyaltyHelper
import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelGetConversionStepsAndUserPointsClosure(
    private val selectedCard: KmmCard,
    private val viewModel: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = BankLoyaltyHelper.getConversionStepsAndUserPoints(
            userCard = selectedCard,
            creditCardLoyaltyPointsModels = viewModel.creditCardLoyaltyPointsList,
            paymentRepository = viewModel.paymentRepository
        )) {
            is KmmResult.Success -> {
                if (result.data == null) {
                    viewModel.updateSections()
                } else {

                    val loyalty = PointsRedemptionModel()

                    loyalty.isVerified = true
                    loyalty.canRedeem = true

                    // The match is by pan against the selected payment method's card, not against
                    // selectedCard. If no entry matches, only the payment method's card below is
                    // updated.
                    val selectedCardInList = viewModel.usersCards.find { it.pan == viewModel.selectedPaymentMethod.getCreditCard()?.pan }

                    selectedCardInList?.let { notNullCard ->
                        notNullCard.cardDetailsAddedByBox.boxId = result.data.boxId
                        notNullCard.cardDetailsAddedByBox.loyalty = loyalty
                    }

                    viewModel.selectedPaymentMethod.getCreditCard()?.cardDetailsAddedByBox?.boxId = result.data.boxId
                    viewModel.selectedPaymentMethod.getCreditCard()?.cardDetailsAddedByBox?.loyalty = loyalty

                    viewModel.updateSections()
                }

                // onComplete runs only on success. On error it is passed on to the close closure
                // and to the retry call instead.
                onComplete?.invoke()
            }
            is KmmResult.Error -> {
                viewModel.handleError(
                    error = result.error.setDialog(
                        onClose = KmmCheckoutViewModelGetConversionStepsAndUserPointsClosure1x3(viewModel, onComplete),
                        onRetry = { viewModel.getConversionStepsAndUserPoints(selectedCard, onComplete) }
                    )
                )
            }
        }
    }
}
