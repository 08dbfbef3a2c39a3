/*
 * Displays one countdown number on a background tinted with the subtle stroke color. The layout is
 * inflated in init and added as this view's only child. Callers then set the number and its text
 * color through update.
 */
package gr.dorvovik.box.boxCode.customViews.timer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.ViewTimerCellLayoutBinding

class TimerCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewTimerCellLayoutBinding? = null

    init {
        binding = ViewTimerCellLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        binding?.indicationBackground?.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
    }

    fun update(timerIndication: Int, color: Int) {
        // Pads to at least two digits, so 7 shows as 07, while a value of 123 keeps all three
        // digits.
        binding?.indication?.text = "%02d".format(timerIndication)
        binding?.indication?.setTextColor(color)
    }
}
