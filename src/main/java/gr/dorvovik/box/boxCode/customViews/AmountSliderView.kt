/*
 * Draws a stepped slider whose positions are indexes into a list of KmmSliderItem, with a label
 * above and below each step, and sends the chosen item's cents value to a delegate when the user
 * lets go of the thumb. setupView supplies the items and the selection, and sets up colours. Once
 * the root view has a measured size, it works out the step width from the indicator container and
 * places the labels and the max-allowed marker. The fields sliderItems, stepWidth and isFirstTime
 * are shared by setupView, setUpTags and the SeekBar callbacks. The layout-dependent work runs
 * only on the first setupView call.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.helpers.setColorFilterCompat
import gr.dorvovik.box.boxCode.helpers.setMarginEnd
import gr.dorvovik.box.boxCode.listeners.BoxLoyaltySliderViewDelegate
import gr.dorvovik.box.boxCode.utils.BoxTypefaceUtils
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.AmountSliderViewBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.utils.getSafe

/**
 * The view is its own SeekBar listener, so progress is read from the slider's current index and
 * mapped back to an item.
 */
class AmountSliderView : FrameLayout, SeekBar.OnSeekBarChangeListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The binding is inflated with attachToParent false and its root is then added with addView,
     * which makes it the single child of this FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = AmountSliderViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding?.root)
        binding?.slider?.setOnSeekBarChangeListener(this)
    }

    private var delegate: BoxLoyaltySliderViewDelegate? = null
    /**
     * Stays null until setupView runs, and while it is null getSelectValueInCents returns 0.
     */
    private var sliderItems: ArrayList<KmmSliderItem>? = null
    private var sliderWidth: Int = 0
    /**
     * Horizontal pixels between two steps, equal to sliderWidth divided by lastIndex. For example,
     * a width of 300 with 4 items gives 100.
     */
    private var stepWidth = 0f
    /**
     * Guards the measurement-dependent part of setupView, so labels and margins are set up once
     * for each view.
     */
    private var isFirstTime = true
    private var binding: AmountSliderViewBinding? = null

    /**
     * Nothing is reported while dragging, and the delegate hears of a change only on release in
     * onStopTrackingTouch.
     */
    override fun onProgressChanged(sender: SeekBar?, incrementalValue: Int, changedFromUser: Boolean) {

    }

    override fun onStartTrackingTouch(sender: SeekBar?) {

    }

    /**
     * A null sender is treated as index 0, so the delegate gets the first item's value or 0.
     */
    override fun onStopTrackingTouch(sender: SeekBar?) {
        val selectedValue = getSelectValueInCents(progressBarProgress = sender?.progress ?: 0)
        delegate?.discountCentsDidChange(selectedValue)
    }

    /**
     * The index comes from the argument if given, otherwise from the slider's progress, otherwise
     * 0. An index outside the list, or missing items, yields 0. For example, with values 500, 1000
     * and 1500 and progress 1, the result is 1000.
     */
    fun getSelectValueInCents(progressBarProgress: Int? = null): Int {
        return sliderItems?.let {
            val progressBarProgressValue = progressBarProgress ?: binding?.slider?.progress ?: 0
            return@let it.getOrNull(progressBarProgressValue)?.valueInCents ?: 0
        } ?: run {
            0
        }
    }

    /**
     * Only an exact cents match counts, and the first match wins for duplicates. When nothing
     * matches, indexOfFirst gives -1, which goes through getSafe before becoming the progress.
     */
    private fun getProgressBarValueFromCents(selectedValueInCents: Int): Int {
        return (sliderItems?.indexOfFirst { it.valueInCents == selectedValueInCents } ?: 0).getSafe()
    }

    /**
     * setupView passes true here when no maximum is given: those labels use medium weight at 14sp,
     * and all others use regular weight at 12sp.
     */
    private fun applyFont(isForTipOrDonation: Boolean, textView: TextView?) {
        if (isForTipOrDonation) {
            textView?.typeface = BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Medium)
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            textView?.typeface = BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Regular)
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }

    /**
     * Needs stepWidth already computed. Each label is centred at index times stepWidth plus the
     * container's x. For example, with step 100, start 16 and index 2, the centre is 216, and a
     * label 40 wide gets x 196.
     */
    private fun setUpTags(values: ArrayList<KmmSliderItem>, isForTipOrDonation: Boolean) {
        val sliderStartPosition: Float = binding?.sliderIndicatorContainer?.x ?: 0f
        values.forEachIndexed { index, sliderItem ->
            val topTextView = SliderTextView(context)
            topTextView.updateTextColor(neutralScheme.basicText.intColor)
            topTextView.textView?.text = sliderItem.topText
            binding?.topIndicatorContainer?.addView(topTextView)
            applyFont(
                isForTipOrDonation = isForTipOrDonation,
                textView = topTextView.textView
            )
            // The position is captured per item, so a deferred listener still uses its own step's
            // value.
            val position = (index * stepWidth) + sliderStartPosition

            // Check if the TextView has a measured width and height
            if ((topTextView.textView?.measuredWidth ?: 0) > 0 && (topTextView.textView?.measuredHeight
                    ?: 0) > 0
            ) {
                // Half the width is taken with integer division, so an odd width centres a pixel
                // off.
                topTextView.x = position - (topTextView.textView?.width?.div(2) ?: 0)
            } else {
                // Add a listener to the TextView's ViewTreeObserver
                topTextView.textView?.let { textView ->
                    textView.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if ((textView.measuredWidth > 0 || textView.measuredHeight > 0) && textView.isShown) {
                                // Remove the listener since layout is complete
                                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                // Set the x position now that the view has been laid out
                                topTextView.x = position - (topTextView.textView?.width?.div(2) ?: 0)
                            }
                        }
                    });
                }
            }

            // The bottom label repeats the top label's steps for bottomText, at the same centre
            // position.
            val bottomTextView = SliderTextView(context)
            bottomTextView.updateTextColor(neutralScheme.basicText.intColor)
            bottomTextView.textView?.text = sliderItem.bottomText
            binding?.bottomIndicatorContainer?.addView(bottomTextView)
            applyFont(
                isForTipOrDonation = isForTipOrDonation,
                textView = bottomTextView.textView
            )

            // Check if the TextView has a measured width and height
            if ((bottomTextView.textView?.measuredWidth ?: 0) > 0 && (bottomTextView.textView?.measuredHeight
                    ?: 0) > 0
            ) {
                bottomTextView.x = position - (bottomTextView.textView?.width?.div(2) ?: 0)
            } else {
                // Add a listener to the TextView's ViewTreeObserver
                bottomTextView.textView?.let { textView ->
                    textView.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if ((textView.measuredWidth > 0 || textView.measuredHeight > 0) && textView.isShown) {
                                // Remove the listener since layout is complete
                                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                // Set the x position now that the view has been laid out
                                bottomTextView.x = position - (bottomTextView.textView?.width?.div(2) ?: 0)
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * This must be called before the slider reports values, since the delegate and items are
     * stored here. On later calls only the colours, visibility, max and progress update, and
     * labels and the marker are not set up again.
     */
    fun setupView(
        sliderItems: ArrayList<KmmSliderItem>,
        selectedValueInCents: Int,
        maxAllowedValueInCents: Int?,
        delegate: BoxLoyaltySliderViewDelegate?
    ) {
        this.delegate = delegate
        this.sliderItems = sliderItems

        // Both dots start neutral, and the end dot may be re-tinted below once a maximum is known.
        binding?.sliderStartDot?.setColorFilter(neutralScheme.shadesNeutralShades200.intColor)
        binding?.sliderEndDot?.setColorFilter(neutralScheme.shadesNeutralShades200.intColor)

        binding?.maxAllowedPointsView?.let {
            // A null, zero or negative maximum hides the marker.
            it.setVisibleOrGone((maxAllowedValueInCents ?: 0) > 0)
        }

        // Progress runs from 0 to the last index, so each progress value is an item index. For
        // example, 5 items give 0 to 4.
        binding?.slider?.max = sliderItems.lastIndex
        binding?.slider?.progress =
            getProgressBarValueFromCents(selectedValueInCents)

        (binding?.slider?.progressDrawable as? LayerDrawable)?.getDrawable(1)?.let {
            it.setColorFilterCompat(neutralScheme.basicAccent.intColor)
        }

        binding?.slider?.thumbTintList =
            ColorStateList.valueOf(neutralScheme.basicAccent.intColor)
        binding?.trackerDurationTextView?.setBackgroundTint(neutralScheme.shadesNeutralShades200.intColor)
        binding?.maxAllowedPointsView?.setBackgroundTint(neutralScheme.shadesAccentShadesAccentExtraDominant.intColor)

        if (isFirstTime) {
            binding?.root?.let { rootView ->
                // Check if the root view has a measured width and height
                if ((rootView.measuredWidth) > 0 && (rootView.measuredHeight) > 0) {
                    sliderWidth = binding?.sliderIndicatorContainer?.width ?: 0
                    stepWidth = sliderWidth.toFloat() / sliderItems.lastIndex
                    if (maxAllowedValueInCents != null) {
                        // Index just past the last item within the allowed maximum
                        val lastAllowedValue = sliderItems.indexOfLast {
                            it.valueInCents <= maxAllowedValueInCents
                        } + 1
                        if (lastAllowedValue == sliderItems.size) {
                            binding?.sliderEndDot?.setColorFilter(neutralScheme.shadesAccentShadesAccentExtraDominant.intColor)
                        } else {
                            binding?.sliderEndDot?.setColorFilter(
                                neutralScheme.shadesNeutralShades200.intColor
                            )
                        }

                        val margin = (sliderItems.size - lastAllowedValue).getSafe()

                        binding?.maxAllowedPointsView?.setMarginEnd(
                            margin * stepWidth.toInt()
                        )
                    }
                    // Labels use the tip/donation style only when no maximum was given.
                    setUpTags(sliderItems, maxAllowedValueInCents == null)
                    isFirstTime = false
                } else {
                    // Add a listener to the root view's ViewTreeObserver
                    isFirstTime = false
                    rootView.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        // It returns true so drawing always goes ahead. The listener stays until
                        // the root is measured and shown, and it uses the items and maximum
                        // captured from this call.
                        override fun onPreDraw(): Boolean {
                            if ((rootView.measuredWidth > 0 || rootView.measuredHeight > 0) && rootView.isShown) {
                                // Remove the listener since layout is complete
                                rootView.viewTreeObserver.removeOnPreDrawListener(this)
                                // The same step, marker and label setup as the immediate branch,
                                // run here once layout has given the container its width.
                                sliderWidth = binding?.sliderIndicatorContainer?.width ?: 0
                                stepWidth = sliderWidth.toFloat() / sliderItems.lastIndex
                                if (maxAllowedValueInCents != null) {
                                    // Index just past the last item within the allowed maximum
                                    val lastAllowedValue = sliderItems.indexOfLast {
                                        it.valueInCents <= maxAllowedValueInCents
                                    } + 1
                                    if (lastAllowedValue == sliderItems.size) {
                                        binding?.sliderEndDot?.setColorFilter(
                                            neutralScheme.shadesAccentShadesAccentExtraDominant.intColor
                                        )
                                    } else {
                                        binding?.sliderEndDot?.setColorFilter(
                                            neutralScheme.shadesNeutralShades200.intColor
                                        )
                                    }
                                    val margin = (sliderItems.size - lastAllowedValue).getSafe()

                                    binding?.maxAllowedPointsView?.setMarginEnd(
                                        margin * stepWidth.toInt()
                                    )
                                }
                                setUpTags(sliderItems, maxAllowedValueInCents == null)
                                isFirstTime = false
                            }
                            return true
                        }
                    });
                }
            }
        }
    }
}
