/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package gr.dorvovik.box.boxCode.helpers

internal object ShopOrderHelperShowProductBuyLimitReachedClosure : () -> Unit {
    override fun invoke() {
    }
}
