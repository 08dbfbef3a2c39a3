package gr.valdato.kmmsharedmodule.base.logic.checkout

/**
 * No-op callback for the SM order check.
 */
internal object KmmCheckoutViewModelCheckSMOrderClosure2x1 : () -> Unit {
    /**
     * Does nothing on purpose, so callers can pass it where a callback is required.
     */
    override fun invoke() {}
}
