/*
 * Callback that replaces the coupon list with a new empty list, then runs the optional completion
 * through executeTask.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

internal class KmmCheckoutViewModelRefreshTheCouponsClosure1x1(
    private val model: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?
) : () -> Unit {
    override fun invoke() {
        model.availableCoupons = mutableListOf()
        model.executeTask {
            // If onComplete is null, the task does nothing.
            onComplete?.invoke()
        }
    }
}
