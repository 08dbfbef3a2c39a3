/*
 * Applies a custom donation amount after validating it through KmmTipDonationHelper against the
 * minimum and maximum held in the stored preferences.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import kotlinx.coroutines.CoroutineScope

class KmmCheckoutViewModelOnDonationCustomAmountSubmittedClosure(
    private val amount: String,
    private val viewModel: KmmCheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateDonation(
            KmmTipDonationHelper.getCustomAmountValidatedValue(
                selectedAmount = amount,
                minimumAmount = viewModel.prefs?.ekeInfoModel?.minimumAmount ?: 0,
                maximumAmount = viewModel.prefs?.ekeInfoModel?.maximumAmount ?: 0
            )
        )
    }
}
