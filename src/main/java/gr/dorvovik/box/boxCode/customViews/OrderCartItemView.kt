/*
 * Shows one line of cart-item text in the recessive neutral color. setText replaces the text and
 * then reapplies that color.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.databinding.ViewOrderCartItemBinding

class OrderCartItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewOrderCartItemBinding? = null

    init {
        binding = ViewOrderCartItemBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(binding?.root)
        setupColors()
    }

    private fun setupColors() {
        binding?.item?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    fun setText(text: String) {
        binding?.item?.text = text
        // The color is reapplied after each text change, so the item shows the recessive color
        // that neutralScheme holds at the time of the last setText.
        setupColors()
    }

}
