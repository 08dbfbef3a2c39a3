/*
 * Backs a delivery-time picker where the user chooses between a first option and a scheduled
 * day-and-hour timeslot. init copies the prepared data from the shared prefs into local selection
 * fields and the initial state, or closes at once when there are no timeslots. The radio, day and
 * hour intents then change those fields, and the day and hour pickers are kept in step by sending
 * UpdateHour and UpdateDay events. saveDeliveryType writes the final choice into the checkout
 * prefs and closes.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.deliveryTime

import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

class KmmDeliveryTimeViewModel(
    override var prefs: Prefs? = ViewModelPrefs.deliveryTimePrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher,
) : KmmBaseViewModel<KmmDeliveryTimeViewModel.Prefs, KmmDeliveryTimeState, KmmDeliveryTimeFlow>(), KmmDeliveryTimeIntents {

    private var selectedDayIndex: Int = 0
    private var selectedDeliveryTime: KmmMyBoxDeliverTimeType? = null
    private var selectedTimeslot: KmmTimeSlot? = null
    /**
     * This index is flat across all days, not per day. With days [[a,b],[c,d,e]], index 3 means
     * slot d of day 1.
     */
    private var selectedTimeslotIndex: Int = 0
    /**
     * The outer list holds the days and each inner list holds that day's timeslots in flat-index
     * order.
     */
    private var dayTimeslots: ArrayList<ArrayList<KmmTimeSlot>> = arrayListOf()

    override fun init() {
        prefs?.let { prefs ->
            prefs.data?.let { data ->
                if (data.dayTimeslots.isEmpty()) {
                    closeEvent()
                    return
                }
                selectedTimeslot = this.prefs?.selectedDeliveryTime?.slot
                selectedDeliveryTime = this.prefs?.selectedDeliveryTime ?: KmmMyBoxDeliverTimeType.Asap
                selectedTimeslotIndex = data.selectedTimeslotIndex
                selectedDayIndex = data.selectedDayIndex
                dayTimeslots = data.dayTimeslots
                initState(
                    KmmDeliveryTimeState(
                        isFirstRadioButtonSelected = selectedDeliveryTime !is KmmMyBoxDeliverTimeType.Scheduled,
                        isFirstSelectionAvailable = this.prefs?.daasDelayIsScheduled != true,
                        firstRadioText = KmmDeliveryTimeUtils.getText(this.prefs?.availableSelectedMethods?.getOrNull(0)),
                        secondRadioText = KmmDeliveryTimeUtils.getText(this.prefs?.availableSelectedMethods?.getOrNull(1)),
                        selectedDayIndex = selectedDayIndex,
                        selectedTimeslotIndex = selectedTimeslotIndex,
                        displayedDayValues = data.displayedDayValues,
                        displayedHourValues = data.displayedHourValues,
                    )
                )
            }
        }
    }

    override fun onFirstRadioButtonClicked() = executeTask {
        updateState(KmmDeliveryTimeViewModelOnFirstRadioButtonClickedClosure1x1)
        // An empty method list leaves this null, and saveDeliveryType then does nothing.
        selectedDeliveryTime = prefs?.availableSelectedMethods?.getOrNull(0)
    }

    override fun onSecondRadioButtonClicked() = executeTask {
        updateState(KmmDeliveryTimeViewModelOnSecondRadioButtonClickedClosure1x1)
        // This captures the slot at click time, and saveDeliveryType rebuilds it so that later
        // hour changes are still applied.
        selectedDeliveryTime = KmmMyBoxDeliverTimeType.Scheduled(getSelectedTimeslot())
    }

    override fun onUpdateDay(dayIndex: Int) = executeTask {
        selectedDayIndex = dayIndex
        // This reads the old hour's minutes, so the new day's pick stays near the same time of
        // day.
        val selectedMinutes = getSelectedTimeslot().minutesOfDay
        val hourIndex = KmmDeliveryTimeUtils.selectClosestTimeslot(dayIndex, selectedMinutes, dayTimeslots)
        // UpdateHour is sent only when the flat index really changes, which keeps the hour picker
        // from echoing back into onUpdateHour needlessly.
        if (hourIndex != selectedTimeslotIndex) {
            selectedTimeslotIndex = hourIndex
            sendEvent(KmmDeliveryTimeFlow.UpdateHour(selectedTimeslotIndex))
        }
    }

    override fun onUpdateHour(index: Int) = executeTask {
        // An index past the last slot leaves the day unchanged, since the loop finds no match.
        selectedTimeslotIndex = index
        // Find the day that holds the selected flat timeslot index
        var slotCounter = 0
        dayTimeslots.forEachIndexed { dayIndex, times ->
            times.forEach {
                if (selectedTimeslotIndex == slotCounter) {
                    if (selectedDayIndex != dayIndex) {
                        selectedDayIndex = dayIndex
                        sendEvent(KmmDeliveryTimeFlow.UpdateDay(selectedDayIndex))
                    }
                    // Stops the whole task after the first match, so later slots are not counted.
                    return@executeTask
                }
                slotCounter++
            }
        }
    }

    override fun saveDeliveryType() = executeTask {

        if (selectedDeliveryTime == null) return@executeTask

        // Any type that is not Scheduled is logged as "Asap", even if it came from another
        // available method.
        val choice = if (selectedDeliveryTime is KmmMyBoxDeliverTimeType.Scheduled) {
            selectedDeliveryTime = KmmMyBoxDeliverTimeType.Scheduled(getSelectedTimeslot())
            "Set Date Time"
        } else {
            "Asap"
        }

        FirebaseLogger.logEvent("click_confirm_preferred_time", "choice" to choice)
        // copy keeps the other checkout fields and only replaces selectedDeliveryTime. Defaults
        // are used when there are no checkout prefs yet.
        ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs
            ?: KmmCheckoutViewModel.Prefs()).copy(selectedDeliveryTime = selectedDeliveryTime)
        closeEvent()
    }

    override fun sendCloseFirebaseEvent() = executeTask(KmmDeliveryTimeViewModelSendCloseFirebaseEventClosure())

    @Serializable
    data class Prefs(
        val timeSlots: ArrayList<KmmTimeSlot> = arrayListOf(),
        val daasDelayIsScheduled: Boolean = true,
        val isFirstSelectionEnabled: Boolean = false,
        val selectedDeliveryTime: KmmMyBoxDeliverTimeType = KmmMyBoxDeliverTimeType.Asap,
        val availableSelectedMethods: ArrayList<KmmMyBoxDeliverTimeType> = arrayListOf(),
        val data: KmmDeliveryTimeUtils.Data? = null,
    ) : BaseViewModelPrefs {
        // Clearing drops the shared deliveryTimePrefs slot rather than resetting this instance.
        override fun clear() {
            ViewModelPrefs.deliveryTimePrefs = null
        }
    }

    // Resolves the flat timeslot index over all days; falls back to the first timeslot
    private fun getSelectedTimeslot(): KmmTimeSlot {
        // The walk counts slots in day order until the counter equals the flat index.
        var slotCounter = 0
        dayTimeslots.forEachIndexed { index, times ->
            times.forEachIndexed { i, _ ->
                if (selectedTimeslotIndex == slotCounter) return dayTimeslots[index][i]
                slotCounter++
            }
        }
        // This fallback needs a first day with at least one slot, or the lookup throws.
        return dayTimeslots[0][0]
    }
}
