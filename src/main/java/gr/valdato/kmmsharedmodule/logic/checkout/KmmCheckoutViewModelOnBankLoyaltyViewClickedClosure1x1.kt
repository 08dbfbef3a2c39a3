/*
 * Stateless singleton callable whose invoke returns at once without touching any state.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

// No-op action
internal object KmmCheckoutViewModelOnBankLoyaltyViewClickedClosure1x1 : Function0<Unit> {
    override fun invoke() {
    }
}
