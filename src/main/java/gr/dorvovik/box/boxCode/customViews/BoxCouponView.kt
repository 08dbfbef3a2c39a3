/*
 * Shows a discount text and a coupon code in the white scheme's text color, with the code label
 * made selectable. Callers change both texts through update.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import gr.dorvovik.box.boxCode.tokens.getWhiteScheme
import gr.dorvovik.box.boxCode.utils.setTextAsSelectableSafe
import gr.dorvovik.box.databinding.BoxCouponviewBinding

class BoxCouponView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: BoxCouponviewBinding? = null

    init {
        // Inflated without a parent, so the layout root's XML layout params are not applied.
        // addView then gives it the frame's default params.
        binding = BoxCouponviewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        setupRADColors()
        binding?.codeLabel?.setTextAsSelectableSafe("codeLabel")
    }

    private fun setupRADColors() {
        binding?.discountLabel?.setTextColor(getWhiteScheme().basicText.intColor)
        binding?.codeLabel?.setTextColor(getWhiteScheme().basicText.intColor)
    }

    /**
     * Only the texts change here. The colors set in init stay as they are.
     */
    fun update(discount: String, code: String) {
        binding?.discountLabel?.text = discount
        binding?.codeLabel?.text = code
    }
}
