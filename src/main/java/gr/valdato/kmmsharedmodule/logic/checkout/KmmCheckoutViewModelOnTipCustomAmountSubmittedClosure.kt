/*
 * Suspend callback that turns a typed custom tip into a validated amount, checked against the
 * stored tip limits, and then applies it to the view model as the tip.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.coroutines.CoroutineScope

class KmmCheckoutViewModelOnTipCustomAmountSubmittedClosure(
    private val amount: String,
    private val viewModel: KmmCheckoutViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // If prefs or the tip info are missing, both the minimum and the maximum fall back to 0.
        val newAmount = KmmTipDonationHelper.getCustomAmountValidatedValue(
            amount = amount,
            minimumAmount = viewModel.prefs?.tipInfoModel?.minimumAmount ?: 0,
            maximumAmount = viewModel.prefs?.tipInfoModel?.maximumAmount ?: 0,
        )
        viewModel.updateTip(newAmount)
    }
}
