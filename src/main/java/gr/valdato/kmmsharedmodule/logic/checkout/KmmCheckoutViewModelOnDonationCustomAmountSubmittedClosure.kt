/*
 * Suspending handler for a typed donation amount. It validates the string against the prefs'
 * minimum and maximum amounts and passes the result to updateDonation. Both limits become 0 when
 * prefs or ekeInfoModel is null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelOnDonationCustomAmountSubmittedClosure(
    private val amount: String,
    private val model: KmmCheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = KmmTipDonationHelper.getCustomAmountValidatedValue(
            amount,
            model.prefs?.ekeInfoModel?.minimumAmount ?: 0,
            model.prefs?.ekeInfoModel?.maximumAmount ?: 0
        )
        model.updateDonation(result)
    }
}
