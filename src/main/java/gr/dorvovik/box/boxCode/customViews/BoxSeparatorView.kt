/*
 * A FrameLayout that inflates the separator layout into itself and tints the inner separator view,
 * starting with the neutral scheme's subtle stroke colour, which setSeparatorColor can replace
 * later.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.ViewSeparatorBinding

class BoxSeparatorView : FrameLayout {

    private var binding: ViewSeparatorBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewSeparatorBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        setSeparatorColor(neutralScheme.basicStrokeSubtle.intColor)
    }

    /**
     * The colour goes through the project's setBackgroundTint helper on the inner separator view,
     * and the call does nothing while the binding is null.
     */
    fun setSeparatorColor(color: Int) {
        binding?.boxSeparatorView?.let { it.setBackgroundTint(color) }
    }
}
