/*
 * A callback that does nothing when invoked and simply returns Unit.
 */
package gr.valdato.kmmsharedmodule.logic.order

object KmmOrderStatusViewModelGetDaasReceiptClosure1x3 : () -> Unit {
    override fun invoke() = Unit
}
