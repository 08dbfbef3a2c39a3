/*
 * A callback that, when invoked, requests the receipt for the captured friendly order id.
 */
package gr.valdato.kmmsharedmodule.logic.order

class KmmOrderStatusViewModelGetDaasReceiptClosure1x4(
    private val viewModel: KmmOrderStatusViewModel,
    private val orderFriendlyId: String
) : () -> Unit {
    override fun invoke() {
        viewModel.getDaasReceipt(orderFriendlyId)
    }
}
