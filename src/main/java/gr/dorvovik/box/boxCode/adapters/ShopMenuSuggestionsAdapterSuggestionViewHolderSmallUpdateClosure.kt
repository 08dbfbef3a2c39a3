/*
 * Builds a composable lambda that shows a TimerView given the milliseconds computed from the
 * range's end hour and minute; its finish lambda posts the stored events, then calls
 * timerCallback.
 */
package gr.dorvovik.box.boxCode.adapters

import androidx.compose.runtime.Composable

import gr.dorvovik.box.boxCode.components.TimerView
import gr.dorvovik.box.boxCode.utils.getRemainingMillisecondFromRange
import gr.valdato.kmmsharedmodule.db.models.DailyTimeRangeModel

import org.greenrobot.eventbus.EventBus

internal class ShopMenuSuggestionsAdapterSuggestionViewHolderSmallUpdateClosure(
    private val timerange: DailyTimeRangeModel,
    private val events: ArrayList<Any>?,
    private val timerCallback: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TimerView(
            true,
            getRemainingMillisecondFromRange(timerange.endHour, timerange.endMinute, 0),
            {
                // Post the pending events once the timer finishes
                if (events != null) {
                    for (element in events) {
                        // postSticky keeps each event on the default EventBus, so subscribers
                        // registering later still receive it; events go out in list order.
                        EventBus.getDefault().postSticky(element)
                    }
                }
                timerCallback()
            }
        )
    }
}
