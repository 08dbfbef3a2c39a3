/*
 * Inflates the discovery badges layout and adds its root as this frame's only child; the view has
 * no other behavior.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import gr.dorvovik.box.databinding.BoxDiscoveryBadgesBinding

class BoxDiscoveryBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent view; init attaches it.
     */
    private val binding: BoxDiscoveryBadgesBinding = BoxDiscoveryBadgesBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

}
