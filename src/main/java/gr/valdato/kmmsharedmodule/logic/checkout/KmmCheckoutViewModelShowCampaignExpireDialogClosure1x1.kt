/*
 * Stateless singleton callback whose invocation has no effect.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal object KmmCheckoutViewModelShowCampaignExpireDialogClosure1x1 : () -> Unit {
  override fun invoke() {
    // No action.
  }
}
