/*
 * Hosts a Compose view inside a classic layout and sets its content to GlowEffect once, at
 * construction. The glow therefore shows wherever this view is placed, in XML or code.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.databinding.SimpleShadowViewBinding

class SimpleShadowView : FrameLayout {

    private var binding: SimpleShadowViewBinding? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = SimpleShadowViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        binding?.composeViewShadow?.setContent {
            GlowEffect()
        }
    }
}
