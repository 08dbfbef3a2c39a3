/*
 * Inflates the order-acceptance layout and adds its root as the child of this frame. The two
 * shorter constructors delegate to the three-argument one, so every construction path inflates it.
 * The binding is public, so callers fill in the views directly.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.databinding.DaasOrderAcceptanceViewLayoutBinding

class BoxDaasOrderAcceptanceView : FrameLayout {

    companion object

    var binding: DaasOrderAcceptanceViewLayoutBinding? = null

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = DaasOrderAcceptanceViewLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }
}
