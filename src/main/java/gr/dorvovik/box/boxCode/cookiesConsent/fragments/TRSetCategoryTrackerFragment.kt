/*
 * Shows one tracker category's consent settings: a switch with an activation label, the category
 * description and a list of its trackers. getInstance stores the category and delegate in fields.
 * onViewCreated then builds the screen from them through initUI. The activate button flips the
 * switch and writes the new state into the category. onBackPressed hands the possibly changed
 * category back to the delegate before leaving.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.cookiesConsent.adapters.TRTrackerAdapter
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackerCategory
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackerCategoryEnum
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.TrFragmentSetCategoryTrackerBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class TRSetCategoryTrackerFragment : BaseBindingFragmentV2<TrFragmentSetCategoryTrackerBinding>() {

    private var adapter: TRTrackerAdapter? = null
    /**
     * Set only by getInstance; if it is still null in onViewCreated, the screen closes without
     * building any UI.
     */
    private var category: TrackerCategory? = null

    private var delegate: TRManageCategoryDelegate? = null

    private var headerTitle: String = ""

    /**
     * Full opacity when the category is on and 0.66 when it is off; initUI skips this for
     * necessary categories, whose label stays dimmed.
     */
    private fun handleActivationLabel(category: TrackerCategory) {
        if (category.enabled) {
            binding?.activationTextView?.alpha = 1f
        } else {
            binding?.activationTextView?.alpha = 0.66f
        }
    }

    private fun initUI(category: TrackerCategory) {
        // Runs first because it always gives the switch the checked colours; setupColorsForSwitch
        // below then repaints it to match the real state.
        setupUIColorsFromRAD()
        setHeaderTitle(headerTitle)

        binding?.trackerSwitch?.apply {
            isChecked = category.isEnabled
            setupColorsForSwitch(this)
            updateTextLabelForSwitch(this)
        }

        // Necessary categories keep both switch and label at 0.66 whatever their state, in line
        // with the click guard that ignores taps on them.
        if (category.isNecessary) {
            binding?.trackerSwitch?.alpha = 0.66f
            binding?.activationTextView?.alpha = 0.66f
        } else {

            binding?.trackerSwitch?.alpha = 1f
            handleActivationLabel(category)

        }
        binding?.controlContainer?.let {
            // The on/off controls are hidden for the General category and shown for every other
            // one.
            ViewUtils.setVisibleOrGone(it, category.enum != TrackerCategoryEnum.General)
        }
        binding?.activateButton?.setOnClickListener {
            //Necessary categories cannot be toggled.
            if (category.isNecessary) return@setOnClickListener

            // The switch is flipped first and its new value is read back afterwards, so
            // category.enabled takes the toggled state; a switch that was off makes enabled true.
            binding?.trackerSwitch?.let {
                binding?.trackerSwitch?.isChecked = !it.isChecked
                category.enabled = it.isChecked
                setupColorsForSwitch(it)
                updateTextLabelForSwitch(it)
            }

            handleActivationLabel(category)
        }
        binding?.descriptionTextView?.text = category.description
        adapter = TRTrackerAdapter(
            requireContext(),
            category.trackers
        )
        binding?.recyclerView?.adapter = adapter

        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setupColorsForSwitch(trackerSwitch: SwitchCompat){
        // Checked uses the accent thumb and track; unchecked uses a neutral shade thumb and a
        // hover-stroke track.
        if(trackerSwitch.isChecked) {
            trackerSwitch.thumbTintList = ColorStateList.valueOf(neutralScheme.basicAccent.intColor)
            trackerSwitch.trackTintList = ColorStateList.valueOf(neutralScheme.shadesAccentShadesAccentExtraDominant.intColor)
        } else {
            trackerSwitch.thumbTintList = ColorStateList.valueOf(neutralScheme.shadesNeutralShades200.intColor)
            trackerSwitch.trackTintList = ColorStateList.valueOf(neutralScheme.interactionStatesHoverStrokeSubtleHover.intColor)
        }
    }

    private fun updateTextLabelForSwitch(trackerSwitch: SwitchCompat) {
        // The label text follows the switch's current checked state, so it is refreshed after
        // every toggle.
        binding?.activationTextView?.text = if(trackerSwitch.isChecked){
            getStringRes(MR.strings.tr_activate_text)
        } else {
            getStringRes(MR.strings.tr_disabled_text)
        }
    }

    override fun onBackPressed() {
        // Reports the edited category before navigating back; when category is null, as on the
        // early exit from onViewCreated, the delegate is not called.
        category?.let {
            delegate?.updateCategory(it)
        }
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to an empty title when no category was given.
        headerTitle = category?.name ?: ""
        super.onViewCreated(view, savedInstanceState)
        if (category == null) {
            onBackPressed()
            return
        }
        initUI(category!!)
    }

    override fun setupUIColorsFromRAD(){
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.appBarLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.activationTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.trackerSwitch?.thumbTintList = ColorStateList.valueOf(
            neutralScheme.basicAccent.intColor)
        binding?.trackerSwitch?.trackTintList = ColorStateList.valueOf(
            neutralScheme.shadesAccentShadesAccentExtraDominant.intColor)
        binding?.descriptionTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TrFragmentSetCategoryTrackerBinding {
        return TrFragmentSetCategoryTrackerBinding.inflate(inflater, container, false)
    }

    companion object {
        fun getInstance(
            category: TrackerCategory,
            delegate: TRManageCategoryDelegate
        ): TRSetCategoryTrackerFragment {
            val fragment = TRSetCategoryTrackerFragment()
            // Plain field assignments are the only way category and delegate get set, so fragments
            // created any other way close at once.
            fragment.category = category
            fragment.delegate = delegate
            return fragment
        }
    }
}
