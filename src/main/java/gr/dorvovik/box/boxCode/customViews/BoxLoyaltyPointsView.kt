/*
 * Displays a pill-shaped badge with an optional sign label next to a points label. Each public
 * update method picks the sign text and visibility, then passes the text to setBoxakiPoints.
 * setBoxakiPoints sets the label and posts a margin adjustment that runs after the label's new
 * layout. Once the view has a size, the corner radius is set to half its height, either right away
 * or from a one-shot global layout listener. Colors come from neutralScheme.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.formattedWithSeparator
import gr.dorvovik.box.databinding.BoxLoyaltyPointsViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class BoxLoyaltyPointsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: BoxLoyaltyPointsViewBinding? = null

    /**
     * Bounds in pixels for the label's horizontal margins, kept as Double so they can be compared
     * directly with the ceil result.
     */
    private val kMaxSpacing = PixelUtils.convertDptoPx(8.0f).toDouble()
    private val kMinSpacing = PixelUtils.convertDptoPx(6.0f).toDouble()

    init {
        binding = BoxLoyaltyPointsViewBinding.inflate(LayoutInflater.from(context), this, false)

        addView(binding?.root)

        updateColorsWithRAD()

        // A view that has only just been constructed has normally not been measured yet, so the
        // listener branch below is the usual path.
        if (measuredWidth > 0 && measuredHeight > 0) {
            binding?.mainContainer?.radius = height.toFloat() / 2.0f
            binding?.mainContainer?.setMinimumWidth(height)
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on the first layout where the view is shown and
                    // has a measured size. A radius of half the height rounds both ends, and a
                    // minimum width equal to the height keeps the badge at least circular.
                    if ((measuredWidth > 0 || measuredHeight > 0) && isShown) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding?.mainContainer?.radius = height.toFloat() / 2.0f
                        binding?.mainContainer?.setMinimumWidth(height)
                    }
                }
            })
        }
    }

    /**
     * The prefix goes directly before the points with no separator, so a prefix "x" and points "3"
     * give "x3".
     */
    private fun setBoxakiPoints(points: String, prefix: String) {
        binding?.boxakiPointsLabel?.text = String.format("%s%s", prefix, points)

        updateBoxakiPointsLayout()
    }

    private fun setBoxakiPoints(points: SpannableStringBuilder) {
        binding?.boxakiPointsLabel?.text = points

        updateBoxakiPointsLayout()
    }

    /**
     * The margin update is posted to the main looper so it runs after the requested layout, when
     * measuredWidth reflects the new text.
     */
    private fun updateBoxakiPointsLayout() {
        binding?.boxakiPointsLabel?.requestLayout()

        Handler(Looper.getMainLooper()).post {
            // For example, with bounds of 12 and 16 px: a 40px label gives ceil(5)=5, which is
            // raised to 12; a 112px label gives 14; a 200px label gives 25, which is capped at 16.
            binding?.boxakiPointsLabel?.let { label ->
                // Horizontal margins scale with the label width, clamped between the min and max spacing
                val spacing = min(kMaxSpacing, max(ceil(label.measuredWidth.toFloat() / 8.0f).toDouble(), kMinSpacing)).toInt()

                val params = label.layoutParams as? ViewGroup.MarginLayoutParams
                params?.marginStart = spacing
                params?.marginEnd = spacing
                // Assigning the layout params back is what makes the new margins take effect.
                label.layoutParams = params
            }
        }
    }

    fun updateColorsWithRAD() {
        binding?.signLabel?.setTextColor(neutralScheme.basicTextDominant.intColor)

        binding?.boxakiPointsLabel?.setTextColor(neutralScheme.basicTextDominant.intColor)

        binding?.mainContainer?.setCardBackgroundColor(neutralScheme.shadesAccentShadesAccentSubtle.intColor)
    }

    /**
     * Shows the given points as collected, with nothing consumed.
     */
    fun updateLoyaltyPoints(points: Int) {
        updateLoyaltyPoints(UserLoyaltyModel().apply { collectedPoints = points })
    }

    fun updateLoyaltyPoints(
        loyaltyModel: UserLoyaltyModel,
        showSign: Boolean = true,
        prefix: String = ""
    ) {
        // The net balance is collected minus consumed. For example, 50 collected and 80 consumed
        // gives -30, which is shown as 30 with a minus sign.
        val collectedPoints = loyaltyModel.collectedPoints - loyaltyModel.consumedPoints

        val collectedPointsDisplay = abs(collectedPoints)

        var pointsSign = true

        // A zero balance also gets the minus sign, but the whole view is then hidden below.
        if (collectedPoints <= 0) {
            pointsSign = false
        }

        // The sign label is hidden first and becomes visible only when showSign is true.
        binding?.signLabel?.visibility = View.GONE

        if (pointsSign) {
            binding?.signLabel?.text = getStringRes(MR.strings.plus_symbol)
        } else {
            binding?.signLabel?.text = getStringRes(MR.strings.minus_symbol)
        }

        if (showSign) {
            binding?.signLabel?.visibility = View.VISIBLE
        }

        // Only this method changes the view's own visibility. Once a zero balance has hidden the
        // view, the other update methods leave it hidden.
        if (collectedPointsDisplay <= 0) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
        }

        setBoxakiPoints(collectedPointsDisplay.formattedWithSeparator(), prefix)
    }

    /**
     * The sign label is hidden and the multiplier symbol is used as the prefix. Because abs is
     * applied, -2 is shown the same as 2.
     */
    fun updateMultiplier(multiplier: Int) {
        binding?.signLabel?.visibility = View.GONE

        setBoxakiPoints(abs(multiplier).formattedWithSeparator(), getStringRes(MR.strings.multiplier_symbol))
    }

    /**
     * A plus sign is always shown, and abs makes -5 display as +5.
     */
    fun updatePoints(points: Int) {
        binding?.signLabel?.visibility = View.VISIBLE

        binding?.signLabel?.text = getStringRes(MR.strings.plus_symbol)

        setBoxakiPoints(abs(points).formattedWithSeparator(), "")
    }

    /**
     * The string is shown as given, without separator formatting and without a sign.
     */
    fun updatePoints(points: String) {
        binding?.signLabel?.visibility = View.GONE

        setBoxakiPoints(points, "")
    }

    /**
     * We update the font, in both texts of the view, based on [fontPointsSize] and [fontSignSize]
     * @param fontPointsSize : new font size
     * @param fontSignSize : new font sign size
     * @returns Nothing
     * @throws None
     */
    fun updateFont(fontPointsSize: Float, fontSignSize: Float) {
        binding?.boxakiPointsLabel?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontPointsSize)
        binding?.signLabel?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSignSize)
    }

    /**
     * We update the font, in both texts of the view, based on [fontSize]
     * @param fontSize : new font size
     * @returns Nothing
     * @throws None
     */
    fun updateFont(fontSize: Float) {
        binding?.boxakiPointsLabel?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        binding?.signLabel?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
    }

}
