/*
 * Callback that empties the available coupon list and then gives executeTask a block that calls
 * the optional completion if it is present.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import java.util.ArrayList

class KmmCheckoutViewModelRefreshTheCouponsClosure1x1(
    private val viewModel: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?
) : () -> Unit {
    override operator fun invoke() {
        // A new empty list is assigned before the task is handed over.
        viewModel.availableCoupons = ArrayList()
        viewModel.executeTask {
            onComplete?.invoke()
        }
    }
}
