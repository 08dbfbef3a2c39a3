/*
 * Retries the driver location fetch when invoked, raising the view model's shared fail counter
 * each time.
 */
package gr.valdato.kmmsharedmodule.logic.order

internal class KmmOrderStatusMapViewModelGetDriversLocationClosure1x2(private val model: KmmOrderStatusMapViewModel) :
    () -> Unit {

    override operator fun invoke() {
        // Starting from 0, six retries run; at 6 or more the call does nothing.
        if (model.failCounter < 6) {
            model.failCounter += 1
            model.getDriversLocation()
        }
    }

}
