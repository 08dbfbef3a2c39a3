/*
 * Shows a shop's closed message as a label and hides itself when there is none. update always
 * hides the view first. doUpdate then makes it visible again only when closedText is neither null
 * nor empty. A null model and a blank message both leave it gone.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.boxCode.tokens.blackScheme
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.viewModels.BoxViewModel
import gr.dorvovik.box.databinding.ViewShopClosedBinding
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty

class ShopClosedView : FrameLayout {

    private var binding: ViewShopClosedBinding? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        // Inflated against this view for layout parameters, but attached by addView rather than by
        // the inflater.
        binding = ViewShopClosedBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    private fun doUpdate(box: BoxViewModel) {
        setVisibleOrGone(box.closedText.isNotNullOrEmpty())
        binding?.openingHourLabel?.setTextColor(blackScheme.basicText.intColor)
        binding?.openingHourLabel?.text = box.closedText
    }

    /**
     * Shows/Hides the closed view according to the shop availability
     */
    fun update(box: BoxViewModel?) {
        visibility = GONE
        if (box == null) return
        doUpdate(box = box)
    }
}
