/*
 * Shows a price item whose container tint marks whether it is selected. The layout is inflated
 * once in the constructor and added as this frame's only child. The text colour is set once at
 * construction, while the tint follows each selection change.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxTipDonationItemViewBinding

class BoxTipDonationItemView : FrameLayout {
    private var binding: BoxTipDonationItemViewBinding? = null
    
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = BoxTipDonationItemViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        // The colour is read from neutralScheme only here, so a later scheme change does not
        // recolour the text of an item that already exists.
        binding?.priceValueText?.setTextColor(neutralScheme.basicText.intColor)
    }

    /**
     * The platform state is updated first so that isSelected matches the tint. Selected items get
     * the stronger stroke colour, and unselected ones get the subtle stroke colour.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected){
            binding?.priceValueContainer?.setBackgroundTint(neutralScheme.basicStroke.intColor)
        }
        else {
            binding?.priceValueContainer?.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
        }
    }

    fun setText(text: CharSequence) {
        binding?.priceValueText?.text = text
    }
}
