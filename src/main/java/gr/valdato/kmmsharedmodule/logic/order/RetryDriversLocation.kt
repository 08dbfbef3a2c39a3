/*
 * A retry callback that raises the view model's shared fail counter and then asks again for the
 * driver's location. Starting from 0, it allows six calls and after that does nothing.
 */
package gr.valdato.kmmsharedmodule.logic.order

internal class RetryDriversLocation(val viewModel: KmmOrderStatusMapViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.failCounter < 6) {
            viewModel.failCounter++
            viewModel.getDriversLocation()
        }
    }
}
