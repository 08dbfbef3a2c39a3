/*
 * Shows up to two product badges from a list, each through a child view whose update takes a
 * ProductBadge. update first hides the root and every badge slot. It then fills and reveals slots
 * in list order, and makes the root visible only when at least one badge exists.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import gr.dorvovik.box.databinding.BoxProductGroupBadgesBinding
import gr.valdato.kmmsharedmodule.communication.domain.ProductBadge

class BoxProductGroupBadgesView : FrameLayout {

    private lateinit var binding: BoxProductGroupBadgesBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding =
            BoxProductGroupBadgesBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
    }

    fun update(productBadges: List<ProductBadge>) {

        // Everything starts hidden so badges from an earlier call never linger; the third slot is
        // never made visible here.
        binding.root.visibility = View.GONE
        binding.first.visibility = View.GONE
        binding.third.visibility = View.GONE
        binding.second.visibility = View.GONE

        // An empty list leaves the whole view gone.
        if (productBadges.isEmpty()) {
            return
        }

        binding.first.update(productBadges[0])
        binding.first.visibility = View.VISIBLE

        // Badges past the second are ignored: a list of three fills first and second only.
        if (productBadges.size > 1) {
            binding.second.update(productBadges[1])
            binding.second.visibility = View.VISIBLE
        }

        binding.root.visibility = View.VISIBLE

    }

}
