/*
 * Posts an OrderAcceptedEvent as a sticky event, so subscribers that register later still receive
 * it; the argument is ignored.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.dorvovik.box.boxCode.events.OrderAcceptedEvent

import org.greenrobot.eventbus.EventBus

internal object OrderStatusFragmentOnUpdateStateClosure5 : (Unit?) -> Unit
{
    override fun invoke(unit: Unit?)
    {
        EventBus.getDefault().postSticky(OrderAcceptedEvent())
    }
}
