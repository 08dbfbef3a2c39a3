/*
 * Turns delivery time slots into picker data: available slots are grouped into runs of the same
 * date, with one label per day and one flat list of slot labels. A selected slot is mapped to a
 * day index and to the nearest slot's index in that flat list. prepareData calls setDayTimeslots,
 * which groups the slots and calls selectClosestTimeslot. getText maps a delivery time type to a
 * string resource.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import kotlinx.serialization.Serializable

object KmmDeliveryTimeUtils {

    /**
     * A null type, or any type not matched below, yields an empty string.
     */
    fun getText(myBoxDeliverTimeType: KmmMyBoxDeliverTimeType?): String {
        return when (myBoxDeliverTimeType) {
            is KmmMyBoxDeliverTimeType.Asap -> getStringRes(strings.soonest_possible_option)
            is KmmMyBoxDeliverTimeType.SoonestScheduled -> getStringRes(
                strings.soonest_possible,
                myBoxDeliverTimeType.timeSlot.slotString
            )

            is KmmMyBoxDeliverTimeType.Scheduled -> getStringRes(strings.choose_desired_pickup_time)
            else -> ""
        }
    }

    fun prepareData(timeSlots: List<KmmTimeSlot>, selectedTimeslot: KmmTimeSlot?): Data {
        // The first component, the first available slot, is not used here.
        val (_, selectedDayIndex, selectedTimeslotIndex, dayTimeslots) =
            setDayTimeslots(timeSlots, selectedTimeslot)


        dayTimeslots.map { it.size }

        val displayedDayValues = ArrayList<String>(dayTimeslots.size)
        // first() cannot fail, because setDayTimeslots creates a day list only when it adds a slot
        // to it.
        dayTimeslots.forEach { displayedDayValues.add(it.first().getDateStringForDay()) }

        val parsedDayTimeslots = ArrayList(displayedDayValues)


        val timeslotsList = ArrayList<String>()

        // Slots are flattened in day order, so selectedTimeslotIndex, which already counts earlier
        // days' slots, points straight into this list.
        dayTimeslots.forEach { timeslots ->
            timeslots.forEach { timeSlot ->
                timeslotsList.add(timeSlot.slotString)
            }
        }

        return Data(
            selectedDayIndex,
            selectedTimeslotIndex,
            parsedDayTimeslots,
            timeslotsList,
            dayTimeslots
        )
    }


    private fun setDayTimeslots(
        timeslots: List<KmmTimeSlot>,
        selectedTimeslot: KmmTimeSlot?
    ): OutPutData {
        // list of days, each holding its available timeslots
        val daysWithTimeslots = ArrayList<ArrayList<KmmTimeSlot>>()

        var closestTimeSlot: KmmTimeSlot? = null

        // for every day store array list of timeslots
        var dayIndex = 0
        var selectedDayIndex = 0
        var currentTimeslotDate = ""
        for (i in timeslots.indices) {
            if (!timeslots[i].isAvailable) // if timeslot is not available, don't add
                continue

            if (closestTimeSlot == null) closestTimeSlot = timeslots[i]

            // A new day starts whenever the date differs from the previous available slot's date.
            // Input not sorted by date therefore splits one date into several days.
            if (timeslots[i].getDateStringForDay() != currentTimeslotDate) {
                daysWithTimeslots.add(java.util.ArrayList())
                dayIndex = daysWithTimeslots.size - 1
            }

            currentTimeslotDate = timeslots[i].getDateStringForDay()
            daysWithTimeslots[dayIndex].add(timeslots[i])

            if (selectedTimeslot != null) {
                if (selectedTimeslot.getDateStringForDay() == timeslots[i].getDateStringForDay()) {
                    // If the same date forms several runs, the last run wins. With no matching
                    // date, the index stays 0 and the search below uses the first day by time
                    // only.
                    selectedDayIndex = dayIndex
                }
            }
        }
        // for the closest timeslot to the selected, get its day and its timeslot
        var selectedTimeslotIndex = 0
        // With no available slot there is no day to search, so the index stays 0.
        if (selectedTimeslot != null && daysWithTimeslots.isNotEmpty()) {
            selectedTimeslotIndex = selectClosestTimeslot(
                selectedDayIndex,
                selectedTimeslot.getMinutesOfDay(),
                daysWithTimeslots
            )
        }

        return OutPutData(
            closestTimeSlot,
            selectedDayIndex,
            selectedTimeslotIndex,
            daysWithTimeslots
        )
    }

    /**
     * Returns a flat index: the slot count of all days before dayIndex plus the chosen slot's
     * position within that day. The chosen day must hold at least one slot.
     */
    fun selectClosestTimeslot(
        dayIndex: Int,
        selectedTimeslotMinutes: Int,
        dayTimeslots: List<List<KmmTimeSlot>>,
    ): Int {
        var timeslotsBeforeTargetDay = 0
        for (i in 0 until dayIndex) {
            timeslotsBeforeTargetDay += dayTimeslots[i].size
        }

        var minLargerIndex = -1
        var maxSmallerOrEqualIndex = -1

        for (i in 0 until dayTimeslots[dayIndex].size) {
            if (dayTimeslots[dayIndex][i].getMinutesOfDay() == selectedTimeslotMinutes) // first check for exact match

                return timeslotsBeforeTargetDay + i + 0
            else if (dayTimeslots[dayIndex][i].getMinutesOfDay() > selectedTimeslotMinutes) { // find minLargerIndex
                // On equal minute values the later position wins because of <=. The same holds in
                // the earlier-side search below.
                if ((minLargerIndex == -1) || (dayTimeslots[dayIndex][i].getMinutesOfDay() <= dayTimeslots[dayIndex][minLargerIndex].getMinutesOfDay()))

                    minLargerIndex = i
            } else { // find maxSmallerIndex
                if ((maxSmallerOrEqualIndex == -1) || (dayTimeslots[dayIndex][i].getMinutesOfDay() >= dayTimeslots[dayIndex][maxSmallerOrEqualIndex].getMinutesOfDay()))

                    maxSmallerOrEqualIndex = i
            }
        }

        // all timeslots of the day are earlier than the selected hour: the latest one is the closest
        if (minLargerIndex == -1 && maxSmallerOrEqualIndex != -1) return timeslotsBeforeTargetDay + maxSmallerOrEqualIndex

        // Both indices are still -1 here only for a day with no slots.
        if (minLargerIndex == -1) minLargerIndex = 0

        // in case all timeslots of the day are later than the hour selected we fix the maxSmallerOrEqualIndex
        if (maxSmallerOrEqualIndex == -1) maxSmallerOrEqualIndex = 0

        // Despite its name, this is the gap to the earlier slot, and the next value is the gap to
        // the later slot. With no earlier slot, index 0 holds a later slot, so this gap is
        // negative and slot 0 is returned.
        val diffFromMinLarger =
            selectedTimeslotMinutes - dayTimeslots[dayIndex][maxSmallerOrEqualIndex].getMinutesOfDay()
        val diffFromMaxSmaller =
            dayTimeslots[dayIndex][minLargerIndex].getMinutesOfDay() - selectedTimeslotMinutes

        // Ties go to the later slot. For example, with target 630, slots 600, 660 and 720, and 3
        // slots on earlier days, both gaps are 30, so the result is 3 + 1 = 4.
        return if (diffFromMinLarger < diffFromMaxSmaller) timeslotsBeforeTargetDay + maxSmallerOrEqualIndex else timeslotsBeforeTargetDay + minLargerIndex
    }

    /**
     * result holds the first available slot in input order.
     */
    data class OutPutData(
        val result: KmmTimeSlot?,
        val selectedDayIndex: Int,
        val selectedTimeslotIndex: Int,
        val dayTimeslots: ArrayList<ArrayList<KmmTimeSlot>>
    )


    /**
     * selectedTimeslotIndex indexes the flat displayedHourValues, not a single day. dayTimeslots
     * has no default and must be given.
     */
    @Serializable
    data class Data(
        val selectedDayIndex: Int = 0,
        val selectedTimeslotIndex: Int = 0,
        val displayedDayValues: List<String> = ArrayList(),
        val displayedHourValues: List<String> = ArrayList(),
        val dayTimeslots: List<List<KmmTimeSlot>>
    )
}
