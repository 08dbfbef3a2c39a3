/*
 * Starts an impression event for one coupon without waiting for it to finish.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.adapters.main.CouponUIItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches the impression event for the coupon on the given scope.
internal class MainCouponsViewHolderUpdateClosure1x2x1x1x1(
    private val scope: CoroutineScope,
    private val holder: MainCouponsViewHolder,
    private val item: CouponUIItem
) : suspend (CoroutineScope) -> Unit {
    /**
     * The launch uses the constructor's scope, so the event follows that scope's lifetime, and
     * invoke returns without waiting.
     */
    override suspend fun invoke(effectScope: CoroutineScope) {
        scope.launch {
            holder.sendImpressionEvent(item)
        }
    }
}
