/*
 * Shows one price title and its description in the neutral scheme's text colour, filled in by
 * setupView.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.databinding.DetailedPriceInfoItemBinding

class DetailedPriceInfoView : FrameLayout {

    private var binding: DetailedPriceInfoItemBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, av: AttributeSet?) : this(
        context, av, 0
    )

    constructor(
        context: Context, av: AttributeSet?, defStyleAttr: Int
    ) : super(context, av, defStyleAttr) {

        binding = DetailedPriceInfoItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding?.root)
    }

    /**
     * If either string is empty, the inflated root is hidden and no text or colour is set. For
     * example, a title with an empty description hides the whole block.
     */
    fun setupView(priceTitle: String, priceDescription: String) {
        if (priceTitle.isEmpty() || priceDescription.isEmpty()) {
            binding?.root?.visibility = View.GONE
            return
        }
        binding?.priceTitle?.setTextColor(getNeutralScheme().basicText.intColor)
        binding?.priceTitle?.text = priceTitle
        binding?.priceDescription?.setTextColor(getNeutralScheme().basicText.intColor)
        binding?.priceDescription?.text = priceDescription
    }
}
