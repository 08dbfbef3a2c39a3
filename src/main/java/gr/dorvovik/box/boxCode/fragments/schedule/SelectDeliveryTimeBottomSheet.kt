/*
 * Shows a bottom sheet where the user picks either the soonest delivery or a scheduled day and
 * time slot, driven by an injected shared view model. Each state update sets the title, the CTA
 * text, the radio texts and enablement, the selected radio and whether the pickers are visible.
 * The two pickers are configured only from the first state. Picker scrolls report indexes to the
 * view model, and its UpdateDay and UpdateHour events push values back into the pickers. Radio
 * changes, the CTA, cancel and exit are forwarded to the view model.
 */
package gr.dorvovik.box.boxCode.fragments.schedule

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdato.radd.getNeutralScheme
import com.valdato.radd.setStyle
import com.shawnlin.numberpicker.NumberPicker
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelBottomSheet
import gr.dorvovik.box.boxCode.utils.BoxTypefaceUtils
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.dorvovik.box.databinding.SelectDeliveryTimeBottomsheetBinding
import gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime.KmmDeliveryTimeFlow
import gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime.KmmDeliveryTimeState
import gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime.KmmDeliveryTimeViewModel
import org.koin.android.ext.android.inject
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOrHalfOpacity

class SelectDeliveryTimeBottomSheet :
    BaseViewModelBottomSheet<KmmDeliveryTimeViewModel, KmmDeliveryTimeState, KmmDeliveryTimeFlow, SelectDeliveryTimeBottomsheetBinding>() {

    /**
     * Computed once per sheet instance and applied to both pickers.
     */
    private val typeFace = BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Medium)

    companion object {
        fun getInstance() = SelectDeliveryTimeBottomSheet()
    }

    /**
     * Resolved lazily through Koin on first access.
     */
    override val viewModel: KmmDeliveryTimeViewModel by inject()

    // The pickers are configured only on the first state update
    private var isFirstTime: Boolean = true

    /**
     * Because of the early return, the bounds, labels, selection and listeners set here come only
     * from the first state; later changes to the day or hour lists are not reflected in the
     * pickers.
     */
    private fun setUpThePicker(
        selectedDayIndex: Int,
        selectedTimeslotIndex: Int,
        displayedDayValues: List<String>,
        displayedHourValues: List<String>
    ) {
        if (!isFirstTime) {
            return
        }
        isFirstTime = false
        binding?.datePicker?.minValue = 0
        // Indexes map directly to list positions, e.g. three days give a range of 0..2; an empty
        // list gives a maximum of -1.
        binding?.datePicker?.maxValue = (displayedDayValues.size) - 1
        // The bounds are set first so that the selected index falls inside the picker's range.
        binding?.datePicker?.value = selectedDayIndex
        binding?.datePicker?.isFadingEdgeEnabled = true
        binding?.datePicker?.isScrollerEnabled = true
        binding?.datePicker?.wrapSelectorWheel = false
        // The day picker renders labels through a formatter (value 1 shows displayedDayValues[1]),
        // while the hour picker below uses displayedValues instead.
        binding?.datePicker?.formatter = NumberPicker.Formatter{ value -> displayedDayValues[value] }
        // Only the new index is sent; the view model may answer with an UpdateDay event, which
        // onTriggerEvent applies.
        binding?.datePicker?.setOnValueChangedListener{ _, _, newVal ->
            viewModel.onUpdateDay(newVal)
        }
        binding?.datePicker?.typeface = typeFace

        binding?.hourPicker?.typeface = typeFace
        binding?.hourPicker?.minValue = 0
        binding?.hourPicker?.maxValue = (displayedHourValues.size) - 1
        binding?.hourPicker?.isFadingEdgeEnabled = true
        binding?.hourPicker?.isScrollerEnabled = true
        binding?.hourPicker?.wrapSelectorWheel = false
        // The labels are set before the value so the selected index refers to these entries.
        binding?.hourPicker?.displayedValues = displayedHourValues.toTypedArray()
        binding?.hourPicker?.value = selectedTimeslotIndex
        binding?.hourPicker?.setOnValueChangedListener { _, _, newVal ->
            viewModel.onUpdateHour(newVal)
        }
    }

    /**
     * Plays a key click at half volume, then vibrates for about 100 ms. On API 26+ the waveform
     * has a 0 ms step at amplitude 0 and a 100 ms step at amplitude 100 of 255, with -1 meaning no
     * repeat. It only vibrates there when the device has amplitude control.
     */
    private fun vibrate(){
        (activity?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f)
        // Returns after the click sound when there is no activity or vibrator service.
        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  {
            val vibrationEffect1: VibrationEffect = VibrationEffect.createWaveform(longArrayOf(0, 100), intArrayOf(0, 100), -1)
            if (vibrator.hasAmplitudeControl()) {
                vibrator.vibrate(vibrationEffect1)
            }
        } else {
            vibrator.vibrate(100)
        }
    }

    override fun initView() {
        setupUIColorsFromRAD()
        showHideCTA(true)
        setCTAEnabled(true)

        // When the radio selection changes, the view model learns which option was chosen. Calling
        // check() in onUpdateState also fires this listener when it changes the selection, so
        // state-driven choices reach the view model as well. Events that arrive after the view is
        // gone are ignored.
        binding?.scheduleSelector?.setOnCheckedChangeListener { _, checkedId ->
            if(view == null){
                return@setOnCheckedChangeListener
            }
            when (checkedId) {
                R.id.radioSchedule -> {
                    // The isChecked test ensures that only the button which just became checked is
                    // reported.
                    if(binding?.radioSchedule?.isChecked == true){
                        viewModel.onSecondRadioButtonClicked()
                    }
                }
                R.id.radioSoon -> {
                    if(binding?.radioSoon?.isChecked == true){
                        viewModel.onFirstRadioButtonClicked()
                    }
                }
            }
        }
    }

    override fun onCTAClick() {
        // Saving the choice is left entirely to the view model; the sheet is not dismissed here.
        viewModel.saveDeliveryType()
    }

    /**
     * Cancelling by back press or an outside touch sends the same close event as the exit button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.sendCloseFirebaseEvent()
    }

    override fun onExitClick() {
        viewModel.sendCloseFirebaseEvent()
        dismiss()
    }

    /**
     * Every background, text and divider color comes from the neutral scheme, with the accent
     * color used only for the picker dividers.
     */
    override fun setupUIColorsFromRAD() {
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.pickersLayout?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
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

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SelectDeliveryTimeBottomsheetBinding = SelectDeliveryTimeBottomsheetBinding.inflate(inflater, container, false)

    /**
     * UpdateDay moves the day picker and triggers the click and vibration; UpdateHour only moves
     * the hour picker; any other event is ignored.
     */
    override fun onTriggerEvent(event: KmmDeliveryTimeFlow) {
        if(event is KmmDeliveryTimeFlow.UpdateDay){
            binding?.datePicker?.setValue(event.value)
            vibrate()
        } else if(event is KmmDeliveryTimeFlow.UpdateHour){
            binding?.hourPicker?.setValue(event.value)
        }
    }

    /**
     * Runs on every state emission, so everything except the picker setup is reapplied each time.
     */
    override fun onUpdateState(state: KmmDeliveryTimeState) {
        setTitle(state.headerTitle)
        setCTATitle(state.ctaTitle)
        // When the first option is unavailable, its radio is disabled and drawn at half opacity.
        binding?.radioSoon?.isEnabled = state.isFirstSelectionAvailable
        binding?.radioSoon?.setFullOrHalfOpacity(state.isFirstSelectionAvailable)
        binding?.radioSoon?.text = state.firstRadioText
        binding?.radioSchedule?.text = state.secondRadioText
        // Only the first call takes effect; see the guard in setUpThePicker.
        setUpThePicker(
            selectedDayIndex =  state.selectedDayIndex,
            selectedTimeslotIndex =  state.selectedTimeslotIndex,
            displayedDayValues =  state.displayedDayValues,
            displayedHourValues =  state.displayedHourValues
        )
        if(state.isFirstRadioButtonSelected){
            binding?.scheduleSelector?.check(R.id.radioSoon)
        } else {
            binding?.scheduleSelector?.check(R.id.radioSchedule)
        }
        // Colors are reapplied after the enabled and checked states change so the radios reflect
        // their current state.
        binding?.radioSoon?.updateColorWithRAD()
        binding?.radioSchedule?.updateColorWithRAD()
        // The pickers are shown only while scheduledViewIsVisible is true, and are otherwise gone.
        binding?.pickersLayout?.let { ViewUtils.setVisibleOrGone(it, state.scheduledViewIsVisible) }
    }
}
