/*
 * Wraps three circle-indicator variants in one frame and shows the one whose number matches a
 * styled attribute. Callers reach a variant through its getter. They can recolor any indicator's
 * dots so the current position stands out.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxCircleIndicatorLayoutBinding

import me.relex.circleindicator.CircleIndicator
import me.relex.circleindicator.CircleIndicator2
import me.relex.circleindicator.CircleIndicator3

import timber.log.Timber

class BoxCircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: BoxCircleIndicatorLayoutBinding? = null
    private var type = 0

    init {
        // Inflated with attachToRoot false, so the root is added explicitly on the next line.
        binding = BoxCircleIndicatorLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        context.obtainStyledAttributes(attrs, R.styleable.BoxCircleIndicator).apply {
            // Reads index 0 of the styleable and defaults to 1, so the first variant shows when
            // the attribute is absent. A value outside 1..3 leaves all three hidden.
            type = getInt(0, 1)
            recycle()
        }

        // Must follow the attribute read. Before it, type is still 0 and every variant would be
        // hidden.
        setUp()
    }

    private fun setUp() {
        binding?.boxViewIndicator?.setVisibleOrGone(type == 1)
        binding?.boxViewIndicator2?.setVisibleOrGone(type == 2)
        binding?.boxViewIndicator3?.setVisibleOrGone(type == 3)
    }

    val indicator: CircleIndicator? get() = binding?.boxViewIndicator
    val indicator2: CircleIndicator2? get() = binding?.boxViewIndicator2
    val indicator3: CircleIndicator3? get() = binding?.boxViewIndicator3

    //region RAD functions
    fun updateColorsWithRADForIndicator(indicator: ViewGroup?, currentPos: Int) {

        try {

            indicator?.let {
                // The child at currentPos gets shade 700 and the others get 300. For example,
                // currentPos 2 with four dots darkens only the third. An out-of-range position
                // leaves every dot light.
                for (i in 0 until indicator.childCount) {
                    val dot: View = indicator.getChildAt(i)
                    dot.setBackgroundTint(if (currentPos == i) getNeutralScheme().shadesNeutralShades700.intColor else getNeutralScheme().shadesNeutralShades300.intColor)
                }
            }
        } catch (ex: Exception) {
            // Any failure while tinting is logged and not rethrown, so dots may be left partly
            // recolored.
            Timber.e(ex)
        }
    }
    //endregion
}
