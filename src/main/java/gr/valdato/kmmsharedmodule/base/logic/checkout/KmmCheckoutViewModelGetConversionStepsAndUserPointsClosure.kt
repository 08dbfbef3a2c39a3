/*
 * Runs as a coroutine block that asks BankLoyaltyHelper for conversion steps and user points for
 * the selected card, then applies the outcome to the view model. On success with non-null data,
 * one shared PointsRedemptionModel marked verified and redeemable is attached, with the returned
 * boxId, to both the matching stored card and the selected payment card. Sections are then
 * refreshed and onComplete runs. On error, the error gets dialog actions built from the view
 * model, the card and onComplete, and is passed to handleError; that branch never calls onComplete
 * directly.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.db.models.PointsRedemptionModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty.BankLoyaltyHelper
import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelGetConversionStepsAndUserPointsClosure(
    private val selectedCard: KmmCard,
    private val viewModel: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused; the helper gets the view model's loyalty points list and
        // payment repository, and any result that is neither Success nor Error does nothing.
        when (val result = BankLoyaltyHelper.getConversionStepsAndUserPoints(selectedCard, viewModel.creditCardLoyaltyPointsList, viewModel.paymentRepository)) {
            is KmmResult.Success -> {
                val points = result.data
                if (points != null) {
                    val pointsResult = PointsRedemptionModel().apply {
                        verified = true
                        canRedeem = true
                    }
                    // Keep the matching stored card in sync with the selected payment card
                    viewModel.usersCards.firstOrNull { it.pan == viewModel.selectedPaymentMethod.creditCard?.pan }?.let { card ->
                        card.cardDetailsAddedByBox.boxId = points.boxId
                        card.cardDetailsAddedByBox.loyalty = pointsResult
                    }
                    viewModel.selectedPaymentMethod.creditCard?.cardDetailsAddedByBox?.boxId = points.boxId
                    viewModel.selectedPaymentMethod.creditCard?.cardDetailsAddedByBox?.loyalty = pointsResult
                }
                // Runs even when the data is null, so sections refresh whether or not any card's
                // loyalty was updated.
                viewModel.updateSections()
                onComplete?.invoke()
            }

            is KmmResult.Error -> {
                val errorWrapper = result.error.setDialog(
                    dismissButtonAction = KmmCheckoutViewModelGetConversionStepsAndUserPointsClosure1x3(viewModel, onComplete),
                    negativeButtonAction = KmmCheckoutViewModelGetConversionStepsAndUserPointsClosure1x4(viewModel, selectedCard, onComplete)
                )

                viewModel.handleError(errorWrapper)
            }

            else -> Unit
        }
    }
}
