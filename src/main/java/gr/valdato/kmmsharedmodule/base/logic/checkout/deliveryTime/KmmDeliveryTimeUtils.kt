/*
 * Turns a list of time slots into the day and hour choices of a delivery-time picker, and maps a
 * delivery-time type to its display text. prepareData passes the raw slots to setDayTimeslots.
 * That step keeps only the available slots, groups them by day and picks the day to preselect.
 * selectClosestTimeslot then locates the preselected slot as an index into all days' slots laid
 * end to end. prepareData flattens the groups into the label lists that Data carries, in the same
 * order that index counts in.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.deliveryTime

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import kotlinx.serialization.Serializable

object KmmDeliveryTimeUtils {

    /**
     * Null, or any type not matched below, yields an empty string; only SoonestScheduled fills its
     * string with the slot's range text.
     */
    fun getText(myBoxDeliverTimeType: KmmMyBoxDeliverTimeType?): String {
        return when (myBoxDeliverTimeType) {
            is KmmMyBoxDeliverTimeType.Asap -> getStringRes(MR.strings.soonest_possible_option)
            is KmmMyBoxDeliverTimeType.SoonestScheduled -> getStringRes(MR.strings.soonest_possible, myBoxDeliverTimeType.timeSlot.rangeText)
            is KmmMyBoxDeliverTimeType.Scheduled -> getStringRes(MR.strings.choose_desired_pickup_time)
            else -> ""
        }
    }

    fun prepareData(timeSlots: ArrayList<KmmTimeSlot> = arrayListOf(), selectedTimeslot: KmmTimeSlot?): Data {
        val outputData = setDayTimeslots(timeSlots, selectedTimeslot)
        val dayTimeslots = outputData.dayTimeslots

        dayTimeslots.map {
            it.size
        }

        // Each day group holds at least one slot, because setDayTimeslots creates a group only as
        // it adds a slot to it, so first() cannot fail here.
        val displayedDayValues = ArrayList(dayTimeslots.map { it.first().dateStringForDay })
        val displayedHourValues = ArrayList<String>()
        // Hour labels of all days are laid end to end in day order, which is the flat order
        // selectedTimeslotIndex counts in.
        dayTimeslots.forEach { dayTimeslot ->
            dayTimeslot.forEach {
                displayedHourValues.add(it.slotString)
            }
        }

        return Data(
            selectedDayIndex = outputData.selectedDayIndex,
            selectedTimeslotIndex = outputData.selectedTimeslotIndex,
            displayedDayValues = displayedDayValues,
            displayedHourValues = displayedHourValues,
            dayTimeslots = dayTimeslots
        )
    }

    private fun setDayTimeslots(
        timeslots: ArrayList<KmmTimeSlot>,
        selectedTimeslot: KmmTimeSlot?,
    ): OutPutData {
        var selectedDayIndex = 0
        var selectedTimeSlotIndex = 0

        val dayTimeslots = arrayListOf<ArrayList<KmmTimeSlot>>()
        var dateString = ""
        var index = 0
        var soonestTimeslot: KmmTimeSlot? = null

        // Input order is kept: a new group starts whenever an available slot's day string differs
        // from the previous available slot's, so a day that reappears after another day gets a
        // second group.
        for (i in timeslots.indices) {
            if (timeslots[i].isAvailable) {
                if (soonestTimeslot == null) {
                    soonestTimeslot = timeslots[i]
                }
                if (timeslots[i].dateStringForDay != dateString) {
                    dayTimeslots.add(arrayListOf())
                    index = dayTimeslots.size - 1
                }
                dateString = timeslots[i].dateStringForDay
                dayTimeslots[index].add(timeslots[i])

                // If several groups match the selected slot's day, the last one wins; the selected
                // slot itself need not be available or present in the list.
                if (selectedTimeslot != null) {
                    val selectedTimeslotDateString = selectedTimeslot.dateStringForDay
                    val currentDateString = timeslots[i].dateStringForDay
                    if (selectedTimeslotDateString == currentDateString) {
                        selectedDayIndex = index
                    }
                }
            }
        }
        // With no available slots both indices stay 0.
        if (selectedTimeslot != null && dayTimeslots.isNotEmpty()) {
            selectedTimeSlotIndex = selectClosestTimeslot(
                dayIndex = selectedDayIndex,
                selectedTimeslotMinutes = selectedTimeslot.minutesOfDay,
                dayTimeslots = dayTimeslots
            )
        }

        return OutPutData(
            result = soonestTimeslot,
            selectedDayIndex = selectedDayIndex,
            selectedTimeslotIndex = selectedTimeSlotIndex,
            dayTimeslots = dayTimeslots
        )
    }

    // Returns the overall index of the timeslot of the given day closest to the selected minutes of day
    fun selectClosestTimeslot(
        dayIndex: Int,
        selectedTimeslotMinutes: Int,
        dayTimeslots: ArrayList<ArrayList<KmmTimeSlot>>
    ): Int {
        var fixedIndex = 0
        var minuteDifferencePast = -1
        var minuteDifferenceFuture = -1
        var returnedIndex = 0

        // fixedIndex sums the sizes of earlier days, turning a position within the day into a
        // position in the flattened hour list; days of 3 and 2 slots with dayIndex 1 give
        // fixedIndex 3.
        for (i in 0 until dayIndex) {
            fixedIndex += dayTimeslots[i].size
        }

        // Past keeps the latest slot before the selected minutes and future the earliest after it;
        // on equal minutes the later position wins. dayIndex must point at a non-empty day.
        for (i in dayTimeslots[dayIndex].indices) {
            val currentMinuteDifference = dayTimeslots[dayIndex][i].minutesOfDay
            if (currentMinuteDifference == selectedTimeslotMinutes) {
                return fixedIndex + i
            } else {
                val biggest = currentMinuteDifference > selectedTimeslotMinutes
                if (biggest) {
                    if (minuteDifferenceFuture == -1 || currentMinuteDifference <= dayTimeslots[dayIndex][minuteDifferenceFuture].minutesOfDay) {
                        minuteDifferenceFuture = i
                    }
                } else {
                    if (minuteDifferencePast == -1 || currentMinuteDifference >= dayTimeslots[dayIndex][minuteDifferencePast].minutesOfDay) {
                        minuteDifferencePast = i
                    }
                }
            }
        }

        // If no slot lies on one side, the closest slot on the other side stands in for it, so the
        // comparison below still has two valid indices.
        if (minuteDifferenceFuture == -1) {
            minuteDifferenceFuture = minuteDifferencePast
        }
        if (minuteDifferencePast == -1) {
            minuteDifferencePast = minuteDifferenceFuture
        }

        // A tie goes to the future slot. Selected 600 with slots at 570 and 620 compares 30
        // against 20, so the 620 slot is returned.
        if (selectedTimeslotMinutes - dayTimeslots[dayIndex][minuteDifferencePast].minutesOfDay < dayTimeslots[dayIndex][minuteDifferenceFuture].minutesOfDay - selectedTimeslotMinutes) {
            returnedIndex = fixedIndex + minuteDifferencePast
        } else {
            returnedIndex = fixedIndex + minuteDifferenceFuture
        }
        return returnedIndex
    }

    /**
     * result is the first available slot in input order; prepareData does not pass it on.
     */
    data class OutPutData(
        val result: KmmTimeSlot?,
        val selectedDayIndex: Int,
        val selectedTimeslotIndex: Int,
        val dayTimeslots: ArrayList<ArrayList<KmmTimeSlot>>
    )

    /**
     * dayTimeslots has no default, so it must always be supplied.
     */
    @Serializable
    data class Data(
        val selectedDayIndex: Int = 0,
        val selectedTimeslotIndex: Int = 0,
        val displayedDayValues: ArrayList<String> = arrayListOf(),
        val displayedHourValues: ArrayList<String> = arrayListOf(),
        val dayTimeslots: ArrayList<ArrayList<KmmTimeSlot>>
    )
}
