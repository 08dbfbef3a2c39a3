/*
 * Stateless singleton callback; invoking it changes nothing.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal object KmmCheckoutViewModelToggleSMLoyaltyPointsClosure : () -> Unit {
  override fun invoke() {
    // No action.
  }
}
