/*
 * Shows one tab as a title over an underline, inflated from a layout and colored from the shared
 * neutral scheme. The constructor paints the underline in the accent color and hides it, so a new
 * tab starts out looking unselected. setSelected then keeps three things in step: the root's
 * selected state, the underline's visibility and the title color.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrInvisible
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.ViewTabItemBinding

@SuppressLint("AppCompatCustomView")
class TabItemView : FrameLayout {

    var mode: MODE = MODE.LEFT
    private var binding: ViewTabItemBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewTabItemBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        binding?.tabUderlineView?.setBackgroundColor(neutralScheme.basicAccent.intColor)
        binding?.tabUderlineView?.let { it.setVisibleOrInvisible(false) }
    }

    enum class MODE {
        LEFT, MIDDLE, RIGHT
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Copies the flag onto the inflated root, so state-based drawables on that root follow the
        // selection too.
        binding?.root?.isSelected = selected
        binding?.tabUderlineView?.let { it.setVisibleOrInvisible(selected) }

        val color = if (selected){
            neutralScheme.basicText.intColor
        } else {
            neutralScheme.basicTextRecessive.intColor
        }
        binding?.tabTitle?.setTextColor(color)
    }

    fun setTitle(title: String) {
        binding?.tabTitle?.text = title
    }
}
