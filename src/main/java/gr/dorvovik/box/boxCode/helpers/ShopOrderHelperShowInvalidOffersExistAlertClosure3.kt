/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package gr.dorvovik.box.boxCode.helpers

internal object ShopOrderHelperShowInvalidOffersExistAlertClosure3 : () -> Unit {
    override fun invoke() {

    }
}
