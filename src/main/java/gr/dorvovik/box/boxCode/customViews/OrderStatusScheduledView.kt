/*
 * A frame layout that inflates its own layout, shows a fixed localized scheduled-status title and
 * tints its background, texts and icon from the neutral colour scheme. The constructor builds and
 * colours the content; setTitle later fills in the second text.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.databinding.ViewOrderStatusScheduledBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class OrderStatusScheduledView: FrameLayout {
    private var binding: ViewOrderStatusScheduledBinding? = null

    private fun setupColors() {
        binding?.root?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding?.date?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.title?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.image?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
    }

    /**
     * The given string goes into the date view, not the title view; the title keeps the text set
     * in the constructor.
     */
    fun setTitle(title: String) {
        binding?.date?.text = title
        setupColors()
    }

    constructor(context: Context): this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Inflated without attaching so that addView can attach the root explicitly.
        binding = ViewOrderStatusScheduledBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        binding?.title?.text = getStringRes(MR.strings.order_status_scheduled_title)
        setupColors()
    }
}
