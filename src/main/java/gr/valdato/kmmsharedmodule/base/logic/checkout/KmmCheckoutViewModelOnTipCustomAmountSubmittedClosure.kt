/*
 * Suspend callback that validates a typed custom tip amount and passes the result to updateTip; it
 * never uses the coroutine scope it receives.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelOnTipCustomAmountSubmittedClosure(
    private val amount: String,
    private val model: KmmCheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If prefs or tipInfoModel is null, the matching bound becomes 0.
        model.updateTip(
            KmmTipDonationHelper.getCustomAmountValidatedValue(
                amount,
                model.prefs?.tipInfoModel?.minimumAmount ?: 0,
                model.prefs?.tipInfoModel?.maximumAmount ?: 0
            )
        )
    }
}
