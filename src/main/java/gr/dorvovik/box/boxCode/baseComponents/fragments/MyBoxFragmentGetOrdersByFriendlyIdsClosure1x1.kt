package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.valdato.kmmsharedmodule.utils.currentTimeStamp

/**
 * Records the polling timestamp and restarts polling for orders.
 */
class MyBoxFragmentGetOrdersByFriendlyIdsClosure1x1(
    private val fragment: MyBoxFragment
) : () -> Unit {
    override fun invoke() {
        // The timestamp is set before polling restarts, so polling sees the fresh value.
        fragment.latestMainPollingTimestamp = currentTimeStamp()
        fragment.startPollingForOrders()
    }
}
