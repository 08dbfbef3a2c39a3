/*
 * Shows a bottom sheet where the user picks a delivery time, either as soon as possible or a
 * scheduled slot chosen with two wheel pickers, one for the day and one for the slot. showDialog
 * groups the available slots into days and has to run before the sheet is shown, because initView
 * and setupView build the pickers from that grouping. The hour wheel lists every slot of every day
 * as one flat sequence, and selectedTimeslotIndex is a position in it. selectDay moves the day
 * wheel when the slot wheel crosses into another day, and selectClosestTimeslot moves the slot
 * wheel when the day wheel changes. Confirming hands the chosen slot and delivery mode to the
 * listener, then logs an analytics event.
 */
package gr.dorvovik.box.boxCode.fragments.schedule

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.valdato.radd.getNeutralScheme
import com.valdato.radd.setStyle
import com.shawnlin.numberpicker.NumberPicker
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.listeners.BottomSheetRecyclerSelectionListener
import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.dorvovik.box.boxCode.models.enums.MyBoxDeliverTime
import gr.dorvovik.box.boxCode.utils.BoxTypefaceUtils
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.dorvovik.box.databinding.CustomBottomSheetWithTwoPickersBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity

class ScheduleOrderDialogFragment : BaseBottomSheetV2<CustomBottomSheetWithTwoPickersBinding>() {

    private val tag = "ScheduleOrderDialogFragment"
    /**
     * One inner list per day, in input order. Each inner list holds at least one available slot,
     * because setDayTimeslots creates a day only when it is about to add a slot to it.
     */
    private val dayTimeslots = arrayListOf<ArrayList<ApiTimeSlot>>()
    private val typeFace = BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Medium)
    /**
     * Flat position across all days, and also the hour wheel's value. With days of 3 and 4 slots,
     * index 4 is the second slot of the second day.
     */
    private var selectedTimeslotIndex = 0
    /**
     * Index into dayTimeslots, and also the day wheel's value.
     */
    private var selectedDayIndex = 0
    private var deliveryTime = MyBoxDeliverTime.Scheduled
    private var selectedTimeslot: ApiTimeSlot? = null
    private var listener: BottomSheetRecyclerSelectionListener? = null
    /**
     * Used for the ASAP radio label. It is null when showDialog was told not to display it, or
     * when no slot is available.
     */
    private var firstAvailableSlot: ApiTimeSlot? = null
    private var isAsapAvailable = true
    private fun closeDialog() {
        // Dismisses even after the host has saved its state, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    /**
     * Walks the days in order, counting slots, until the count reaches selectedTimeslotIndex. An
     * index past the end falls back to the first slot of the first day, and with no days at all
     * that fallback throws.
     */
    private fun getSelectedTimeslot(): ApiTimeSlot {
        var counter = 0
        val daysCount = dayTimeslots.size
        for (i in 0 until daysCount) {
            val timeslotsCount = dayTimeslots[i].size
            for (timeslotIndex in 0 until timeslotsCount) {
                if (selectedTimeslotIndex == counter)
                    return dayTimeslots[i][timeslotIndex]
                counter++
            }
        }
        return dayTimeslots[0][0]
    }

    // Picks the slot of the given day whose time of day is nearest to the given minutes
    private fun selectClosestTimeslot(dayIndex: Int, selectedTimeslotMinutes: Int) {
        var prev = -1
        var prev_counter = 0
        var next = -1
        var next_counter = 0
        // prev_counter becomes the flat index of this day's first slot, the sum of the sizes of
        // all earlier days. next_counter copies it, and both results are offset by it.
        for (i in 0 until dayIndex) {
            prev_counter += dayTimeslots[i].size
        }
        next_counter = prev_counter
        val timeslotsInDay = dayTimeslots[dayIndex].size
        // An exact minute match wins at once. Otherwise next tracks the earliest slot after the
        // target and prev the latest slot before it.
        for (i in 0 until timeslotsInDay) {
            val minutesOfday = dayTimeslots[dayIndex][i].minutesOfday
            if (minutesOfday == selectedTimeslotMinutes) {
                selectedTimeslotIndex = next_counter + i
                return
            }
            if (minutesOfday > selectedTimeslotMinutes) {
                if (next == -1)
                    next = i
                else {
                    if (minutesOfday <= dayTimeslots[dayIndex][next].minutesOfday)
                        next = i
                }

            } else {
                if (prev == -1)
                    prev = i
                else {
                    if (minutesOfday >= dayTimeslots[dayIndex][prev].minutesOfday)
                        prev = i
                }
            }
        }
        // Example: with slots at 600, 660 and 720 minutes and a target of 650, prev is 0 and next
        // is 1. The test 50 < 10 fails, so the flat index becomes the day offset plus 1.
        if (next == -1) next = prev
        if (prev == -1) prev = 0
        // Ties and misses go to the later slot: a slot goes to prev only when strictly closer. If
        // every slot is later, prev falls back to index 0, so the left side is negative and next
        // wins. If every slot is earlier, next falls back to prev, so prev is chosen.
        if ((selectedTimeslotMinutes - dayTimeslots[dayIndex][prev].minutesOfday) < (dayTimeslots[dayIndex][next].minutesOfday - selectedTimeslotMinutes)) {
            selectedTimeslotIndex = next_counter + prev
        } else {
            selectedTimeslotIndex = next_counter + next
        }
    }

    // Syncs the day picker with the selected timeslot, with sound and vibration when the day changes
    private fun selectDay() {
        // Skipped when detached, since the click sound and vibration need the activity's system
        // services.
        if (activity == null) return
        var counter = 0
        val daysCount = dayTimeslots.size
        for (i in 0 until daysCount) {
            val timeslotsCount = dayTimeslots[i].size
            for (timeslotIndex in 0 until timeslotsCount) {
                // Once the flat count reaches the selected index, i is the day that holds the
                // slot.
                if (selectedTimeslotIndex == counter) {
                    // Feedback fires only when the slot wheel has crossed into another day.
                    if (selectedDayIndex != i) {
                        val mContext = requireActivity()
                        val audioManager = (mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)
                        audioManager!!.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f)
                        val vibratorService =
                            mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        // On API 26 and later the waveform is 0 ms off, then 100 ms at amplitude
                        // 100, with no repeat (-1). Devices without amplitude control get no
                        // vibration on this path, while older versions vibrate for 100 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val pattern = longArrayOf(0, 100)
                            val amplitudes = intArrayOf(0, 100)
                            if (vibratorService.hasAmplitudeControl()) {
                                val effect = VibrationEffect.createWaveform(pattern, amplitudes, -1)
                                vibratorService.vibrate(effect)
                            }
                        } else {
                            @Suppress("DEPRECATION")
                            vibratorService.vibrate(100)
                        }
                    }
                    selectedDayIndex = i
                    binding?.datePicker?.value = selectedDayIndex
                }
                counter++
            }
        }
    }


    /**
     * Rebuilds the day groups from the available slots only, and returns the first available slot
     * or null if there is none. A new group starts whenever a slot's dayString differs from the
     * previous available slot's. The input therefore needs to be ordered by day, because a day
     * that reappears after another one forms a second group.
     */
    private fun setDayTimeslots(list: ArrayList<ApiTimeSlot>): ApiTimeSlot? {
        dayTimeslots.clear()
        var counter = 0
        var prev: String? = ""
        var firstSlot: ApiTimeSlot? = null
        for (i in 0 until list.size) {
            if (list[i].isAvailable) {
                if (firstSlot == null) firstSlot = list[i]
                if (list[i].dayString != prev) {
                    dayTimeslots.add(arrayListOf())
                    counter = dayTimeslots.size - 1
                }
                prev = list[i].dayString
                dayTimeslots[counter].add(list[i])
                // Reads the field, so showDialog has to store selectedTimeslot before calling
                // this. If one day ends up with two groups, the last group wins.
                if (selectedTimeslot != null) {
                    if (selectedTimeslot!!.dayString == list[i].dayString)
                        selectedDayIndex = counter
                }
            }
        }
        // Moves the selection to the slot of that day nearest the preselected slot's time. With no
        // preselected slot, selectedTimeslotIndex keeps its value, which is 0 on a new instance.
        if (selectedTimeslot != null && dayTimeslots.isNotEmpty()) {
            selectClosestTimeslot(selectedDayIndex, selectedTimeslot!!.minutesOfday)
        }
        return firstSlot
    }

    private fun setupView() {

        // With no available slots there is nothing to pick, so the sheet closes.
        if (dayTimeslots.size - 1 < 0) {
            dismissAllowingStateLoss()
            return
        }
        binding?.radioSoon?.text = getStringRes(MR.strings.delivery_asap_radio_text)
        binding?.radioSchedule?.text = getStringRes(MR.strings.delivery_schedule_radio_text)
        // Keeps deliveryTime and the pickers' visibility in step with the radio buttons. It also
        // runs when the defaults below call check().
        binding?.scheduleSelector?.setOnCheckedChangeListener { _, checkedId ->
            if (view == null) return@setOnCheckedChangeListener
            when (checkedId) {
                R.id.radioSchedule -> {
                    if (binding?.radioSchedule?.isChecked == true) {
                        deliveryTime = MyBoxDeliverTime.Scheduled
                        binding?.pickersLayout?.visibility = View.VISIBLE
                    }
                }
                R.id.radioSoon -> {
                    if (binding?.radioSoon?.isChecked == true) {
                        deliveryTime = MyBoxDeliverTime.Soon
                        binding?.pickersLayout?.visibility = View.GONE
                    }
                }
            }

            binding?.radioSoon?.updateColorWithRAD()
            binding?.radioSchedule?.updateColorWithRAD()
        }
        binding?.datePicker?.minValue = 0
        binding?.datePicker?.maxValue = dayTimeslots.size - 1
        binding?.datePicker?.value = selectedDayIndex
        binding?.datePicker?.setFadingEdgeEnabled(true)
        binding?.datePicker?.setScrollerEnabled(true)
        binding?.datePicker?.setWrapSelectorWheel(false)
        // Each day is labelled by the dayString of its first slot.
        binding?.datePicker?.setFormatter { dayTimeslots[it][0].dayString }
        // Keeps the time of day when switching days: the current slot's minutes pick the nearest
        // slot in the new day, and the hour wheel jumps to that flat index.
        binding?.datePicker?.setOnValueChangedListener { _, _, newVal ->
            selectClosestTimeslot(newVal, getSelectedTimeslot().minutesOfday)
            selectedDayIndex = newVal
            binding?.hourPicker?.value = selectedTimeslotIndex
        }
        binding?.datePicker?.typeface = typeFace
        binding?.hourPicker?.typeface = typeFace
        binding?.hourPicker?.minValue = 0
        var daysCount = 0

        // Sums the slot counts of all days. Days of 3 and 4 slots give 7, so the hour wheel runs
        // 0..6.
        daysCount = dayTimeslots.foldIndexed(daysCount) { _, acc, day -> acc + day.size }
        binding?.hourPicker?.maxValue = daysCount - 1
        binding?.hourPicker?.setFadingEdgeEnabled(true)
        binding?.hourPicker?.setScrollerEnabled(true)
        binding?.hourPicker?.setWrapSelectorWheel(false)
        val slotLabels = Array<String?>(daysCount) { "" }
        var counter = 0
        // Labels follow the same day-then-slot order as the flat index, so label i belongs to
        // selectedTimeslotIndex i.
        for (day_counter in 0 until dayTimeslots.size) {
            for (time_counter in 0 until dayTimeslots[day_counter].size) {
                slotLabels[counter++] = dayTimeslots[day_counter][time_counter].getSlotString()
            }
        }
        binding?.hourPicker?.displayedValues = slotLabels
        binding?.hourPicker?.value = selectedTimeslotIndex
        // Scrolling the hour wheel may cross a day boundary, and selectDay then makes the day
        // wheel follow.
        binding?.hourPicker?.setOnValueChangedListener { _, _, newVal ->
            selectedTimeslotIndex = newVal
            selectDay()
        }
        // With no preselected slot and ASAP available the dialog opens on "as soon as possible"
        // and hides the pickers.
        if (selectedTimeslot == null && isAsapAvailable) {
            deliveryTime = MyBoxDeliverTime.Soon
            binding?.scheduleSelector?.check(R.id.radioSoon)

        } else {
            deliveryTime = MyBoxDeliverTime.Scheduled
            binding?.scheduleSelector?.check(R.id.radioSchedule)
        }

        when {
            // Sets the pickers' visibility directly as well, whether or not the radio listener
            // ran.
            deliveryTime == MyBoxDeliverTime.Soon -> {
                binding?.pickersLayout?.visibility = View.GONE
            }
            deliveryTime == MyBoxDeliverTime.Scheduled -> {
                binding?.pickersLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Applies the neutral colour scheme to the background, both radio buttons and both wheels.
     */
    override fun setupUIColorsFromRAD() {
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.radioSoon?.setStyle(R.style.Body_Body3)
        binding?.radioSoon?.setTextColor(getNeutralScheme().basicText.intColor)
        binding?.radioSoon?.updateColorWithRAD()
        binding?.radioSchedule?.setStyle(R.style.Body_Body3)
        binding?.radioSchedule?.setTextColor(getNeutralScheme().basicText.intColor)
        binding?.radioSchedule?.updateColorWithRAD()
        binding?.datePicker?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.datePicker?.setDividerColor(getNeutralScheme().basicAccent.intColor)
        binding?.datePicker?.setTextColor(getNeutralScheme().basicText.intColor)
        binding?.datePicker?.setSelectedTextColor(getNeutralScheme().basicText.intColor)
        binding?.hourPicker?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.hourPicker?.setDividerColor(getNeutralScheme().basicAccent.intColor)
        binding?.hourPicker?.setTextColor(getNeutralScheme().basicText.intColor)
        binding?.hourPicker?.setSelectedTextColor(getNeutralScheme().basicText.intColor)
    }

    /**
     * Does nothing without a FragmentManager. selectedTimeslot and isAsapAvailable are stored and
     * the days grouped before show(), because initView reads them once the view is created.
     */
    fun showDialog(
        manager: FragmentManager?,
        selectedTimeslot: ApiTimeSlot?,
        timeSlots: ArrayList<ApiTimeSlot>,
        isAsapAvailable: Boolean,
        displayFirstSlot: Boolean,
        listener: BottomSheetRecyclerSelectionListener?
    ) {
        if (manager == null) {
            return
        }
        this.selectedTimeslot = selectedTimeslot
        this.isAsapAvailable = isAsapAvailable
        firstAvailableSlot = setDayTimeslots(timeSlots)
        // The first slot is still computed but is not displayed when displayFirstSlot is false.
        if (!displayFirstSlot) firstAvailableSlot = null
        this.listener = listener
        this.show(manager, tag)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CustomBottomSheetWithTwoPickersBinding {
        return CustomBottomSheetWithTwoPickersBinding.inflate(inflater, container, false)
    }

    /**
     * Runs setupView before touching the ASAP label, so the soonest-slot text replaces the default
     * text set there.
     */
    override fun initView() {
        setTitle(getStringRes(MR.strings.when_do_you_want_to_receive))
        showHideCTA(true)
        setCTAEnabled(true)
        setCTATitle(getStringRes(MR.strings.confirmation))
        binding?.let {
            // Reserves bottom space for the confirmation button.
            it.root.setPadding(
                it.root.paddingLeft,
                it.root.paddingTop,
                it.root.paddingRight,
                resources.getDimension(R.dimen.base_bottom_sheet_bottom_padding_with_cta).toInt()
            )
        }
        setupView()
        if (firstAvailableSlot != null) {
            binding?.radioSoon?.text =
                getStringRes(
                    MR.strings.soonest_possible,
                    DateUtils.getSMTimeslotString(
                        firstAvailableSlot!!.timeSlotStart,
                        firstAvailableSlot!!.timeSlotEnd
                    )
                )
        }
        // ASAP stays visible but disabled and dimmed. In this case setupView has already checked
        // the Schedule radio.
        if (!isAsapAvailable) {
            binding?.radioSoon?.isEnabled = false
            binding?.radioSoon?.setHalfOpacity()
        }
    }

    /**
     * Expects the listener stored by showDialog. The selected slot is passed even when
     * deliveryTime is Soon, so the listener receives both values. The event records whether ASAP
     * or a set date and time was confirmed.
     */
    fun submitButtonClicked() {
        listener!!.onOkClicked(getSelectedTimeslot(), deliveryTime)
        closeDialog()
        val timeChoice = if (deliveryTime == MyBoxDeliverTime.Soon) "Asap" else "Set Date Time"
        FirebaseUtilities.logEvent(
            "click_confirm_preferred_time",
            Pair("choice", timeChoice),
            null
        )
    }

    fun closeButtonClicked() {
        // Logs the close without parameters before dismissing.
        FirebaseUtilities.logEvent("click_close_preferred_time", null, null)
        closeDialog()
    }

    /**
     * The base sheet's confirmation button and exit button lead to the confirm and close handlers.
     */
    override fun onCTAClick() {
        submitButtonClicked()
    }

    override fun onExitClick() {
        closeButtonClicked()
    }
}
