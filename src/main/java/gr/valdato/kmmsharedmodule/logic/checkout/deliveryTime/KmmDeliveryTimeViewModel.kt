/*
 * View model for choosing between an immediate and a scheduled delivery time. init copies the
 * chosen type and the per-day timeslot lists from the delivery-time prefs into private fields and
 * builds the first state. The day and hour callbacks keep a day index and a flat slot index,
 * counted across all days in order, in step, and send UpdateHour or UpdateDay events when one
 * moves the other. Radio clicks record the type, and saveDeliveryType writes it into the checkout
 * prefs and closes. Every public action runs inside executeTask.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

class KmmDeliveryTimeViewModel(
    override val prefs: KmmDeliveryTimeViewModel.Prefs? = ViewModelPrefs.deliveryTimePrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<KmmDeliveryTimeViewModel.Prefs, KmmDeliveryTimeState, KmmDeliveryTimeFlow>() {

    private var selectedTimeslot: KmmTimeSlot? = null
    private var selectedDeliveryTime: KmmMyBoxDeliverTimeType? = null

    /**
     * Flat index over all days in order: with days of 2 and 3 slots, index 3 is the second slot of
     * the second day.
     */
    private var selectedTimeslotIndex: Int = 0
    private var selectedDayIndex: Int = 0
    private var dayTimeslots: List<List<KmmTimeSlot>> = emptyList()

    // Resolves the flat timeslot index across all days; falls back to the first slot.
    private fun getSelectedTimeslot(): KmmTimeSlot {
        // The fallback reads the first slot of the first day, so at least one day with at least
        // one slot is needed.
        var index = 0
        for (i in dayTimeslots.indices) {
            for (j in dayTimeslots[i].indices) {
                if (selectedTimeslotIndex == index) return dayTimeslots[i][j]
                index++
            }
        }
        return dayTimeslots[0][0]
    }

    override fun init() {
        // With null prefs or null data, no field is copied and no state is set; an empty slot list
        // closes the screen before anything is copied.
        prefs?.data?.let { data ->
            if (data.dayTimeslots.isEmpty()) {
                closeEvent()
                return
            }

            selectedTimeslot = prefs?.selectedDeliveryTime?.slot
            selectedDeliveryTime =
                prefs?.selectedDeliveryTime ?: KmmMyBoxDeliverTimeType.Asap
            selectedTimeslotIndex = data.selectedTimeslotIndex
            selectedDayIndex = data.selectedDayIndex
            dayTimeslots = data.dayTimeslots

            initState(
                KmmDeliveryTimeState(
                    isFirstRadioButtonSelected = (selectedDeliveryTime is KmmMyBoxDeliverTimeType.Scheduled).not(),
                    displayedDayValues = data.displayedDayValues,
                    displayedHourValues = data.displayedHourValues,
                    selectedDayIndex = selectedDayIndex,
                    selectedTimeslotIndex = selectedTimeslotIndex,
                    isFirstSelectionAvailable = prefs?.daasDelayIsScheduled?.not()
                        ?: true,
                    firstRadioText = KmmDeliveryTimeUtils.getText(
                        prefs?.availableSelectedMethods?.getOrNull(
                            0
                        )
                    ),
                    secondRadioText = KmmDeliveryTimeUtils.getText(
                        prefs?.availableSelectedMethods?.getOrNull(
                            1
                        )
                    )
                )
            )
        }
    }

    fun onFirstRadioButtonClicked() {
        executeTask {
            updateState(KmmDeliveryTimeViewModelOnFirstRadioButtonClickedClosure1x1)
            // The first radio maps to the first available method; with an empty list the type
            // becomes null, and saveDeliveryType then does nothing.
            selectedDeliveryTime = prefs?.availableSelectedMethods?.getOrNull(0)
        }
    }

    fun onSecondRadioButtonClicked() {
        executeTask {
            updateState(KmmDeliveryTimeViewModelOnSecondRadioButtonClickedClosure1x1)
            selectedDeliveryTime = KmmMyBoxDeliverTimeType.Scheduled(getSelectedTimeslot())
        }
    }

    fun onUpdateDay(dayIndex: Int) {
        executeTask {
            selectedDayIndex = dayIndex
            // getSelectedTimeslot reads only the flat index, so this is still the time of the slot
            // on the previous day, used to find the closest slot on the new day.
            val newTime = getSelectedTimeslot().getMinutesOfDay()
            val newTimeSlot = KmmDeliveryTimeUtils.selectClosestTimeslot(
                dayIndex,
                newTime,
                dayTimeslots
            )
            // No UpdateHour event is sent when the closest slot is the one already selected.
            if (newTimeSlot == selectedTimeslotIndex) return@executeTask
            selectedTimeslotIndex = newTimeSlot
            sendEvent(KmmDeliveryTimeFlow.UpdateHour(selectedTimeslotIndex))
        }
    }

    fun onUpdateHour(index: Int) {
        executeTask {
            // With days of 2 and 3 slots, index 2 falls in day 1; if day 0 was selected, the day
            // becomes 1 and UpdateDay(1) is sent. An index past the last slot leaves the day
            // unchanged.
            selectedTimeslotIndex = index
            var flatIndex = 0
            for (i in dayTimeslots.indices) {
                for (j in dayTimeslots[i].indices) {
                    if (selectedTimeslotIndex == flatIndex) {
                        if (selectedDayIndex != i) {
                            selectedDayIndex = i
                            sendEvent(KmmDeliveryTimeFlow.UpdateDay(selectedDayIndex))
                        }
                        return@executeTask
                    }
                    flatIndex++
                }
            }
        }
    }

    fun saveDeliveryType() {
        executeTask {
            // Nothing is logged, saved or closed until a type has been chosen.
            if (selectedDeliveryTime == null) return@executeTask

            FirebaseLogger.logEvent("click_confirm_preferred_time", "choice" to
                when (selectedDeliveryTime) {
                    is KmmMyBoxDeliverTimeType.Scheduled -> {
                        // The slot is rebuilt from the current flat index, so an hour picked after
                        // the radio click is what gets saved.
                        selectedDeliveryTime =
                            KmmMyBoxDeliverTimeType.Scheduled(getSelectedTimeslot())
                        "Set Date Time"
                    }
                    else -> "Asap"
                }
            )

            // Only deliverTime is replaced in existing checkout prefs; other checkout
            // fields are kept.
            ViewModelPrefs.checkoutPrefs = ViewModelPrefs.checkoutPrefs?.copy(
                deliverTime = selectedDeliveryTime
            ) ?: KmmCheckoutViewModel.Prefs(deliverTime = selectedDeliveryTime)
            // Closes only after the checkout prefs hold the new delivery time.
            closeEvent()
        }
    }

    fun sendCloseFirebaseEvent() {
        executeTask(KmmDeliveryTimeViewModelSendCloseFirebaseEventClosure())
    }

    @Serializable
    data class Prefs(
        private val timeSlots: List<KmmTimeSlot> = emptyList(),
        val daasDelayIsScheduled: Boolean = true,
        private val isFirstSelectionEnabled: Boolean = false,
        val selectedDeliveryTime: KmmMyBoxDeliverTimeType = KmmMyBoxDeliverTimeType.Asap,
        val availableSelectedMethods: List<KmmMyBoxDeliverTimeType> = emptyList(),
        val data: KmmDeliveryTimeUtils.Data? = null
    ) : BaseViewModelPrefs {

        /**
         * Clearing resets the shared delivery-time prefs, so a view model built later with default
         * arguments gets null prefs and its init sets nothing.
         */
        override fun clear() {
            ViewModelPrefs.deliveryTimePrefs = null
        }
    }
}
