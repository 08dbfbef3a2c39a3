/*
 * Wraps the orange separator layout in a FrameLayout so it can be used as a standalone view. The
 * constructor inflates the layout unattached and adds its root as the only child; the view has no
 * other behavior.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import gr.dorvovik.box.databinding.BoxOrangeSeparatorLayoutBinding

class OrangeSeparatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: BoxOrangeSeparatorLayoutBinding? = null

    init {
        binding = BoxOrangeSeparatorLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(binding?.root)

    }

}
