package gr.valdato.kmmsharedmodule.logic.checkout

/**
 * Callback that does nothing.
 */
internal object KmmCheckoutViewModelCheckSMOrderClosure2x1 : () -> Unit {
    /**
     * Intentionally empty, used where a callback is required but nothing should happen.
     */
    override fun invoke() {
    }
}
