/*
 * Posts a sticky UpdateLowProbabilityCouponEvent on the default EventBus, so sticky subscribers
 * that register later still receive the most recent one.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.events.UpdateLowProbabilityCouponEvent
import org.greenrobot.eventbus.EventBus

internal object BottomNavigationActivityUpdateLowProbabilityCouponIfNeededClosure : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().postSticky(UpdateLowProbabilityCouponEvent())
    }
}
