/*
 * Renders a compact quantity stepper: it inflates its own layout, colours it from the neutral
 * scheme and shows a count between a minus and a plus control. setupView stores the delegate and
 * mode, wires both click areas and renders the amount. Each click re-renders that same captured
 * amount before notifying the delegate, so a new count appears only after setupView is called
 * again.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxAddRemoveButtonViewBinding

class AddRemoveButtonView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var binding: BoxAddRemoveButtonViewBinding? = null
    private var delegate: AddRemoveButtonViewDelegate? = null
    // Read by showMinusButton on every render, so a change through setShouldShowMinusButton
    // affects minus visibility only from the next updateAmount call.
    internal var shouldShowMinusButton = true
    // When true, a zero amount still shows its "0" text and the plus placeholder stays hidden.
    private var cartMYOMode = false

    init {
        binding = BoxAddRemoveButtonViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        updateColorsWithRAD()
        updateAmount(0)
    }

    private fun showMinusButton(show: Boolean) {
        // Both conditions must hold; for example, amount 3 with shouldShowMinusButton false still
        // hides the minus button and its click area.
        val showMinus = show && shouldShowMinusButton
        binding?.minusButton?.setVisibleOrGone(showMinus)
        binding?.removeClickView?.setVisibleOrGone(showMinus)
    }

    private fun updateAmount(amount: Int) {
        // Reset first, so only the zero, non-cart case below makes the placeholder visible again.
        binding?.plusVoidView?.setVisibility(View.GONE)
        if (amount > 0) {
            showMinusButton(true)
            binding?.amountTextView?.setVisibility(View.VISIBLE)
        } else {
            showMinusButton(false)
            binding?.amountTextView?.setVisibleOrGone(cartMYOMode)
            if (!cartMYOMode) binding?.plusVoidView?.setVisibility(View.VISIBLE)
        }
        binding?.amountTextView?.text = amount.toString()
    }

    // Unlike showMinusButton, this ignores shouldShowMinusButton and the amount, and shows the
    // minus placeholder whenever the button is hidden; a later updateAmount can override the
    // button's state.
    fun setMinusButtonVisibility(shouldShow: Boolean) {
        binding?.minusButton?.setVisibleOrGone(shouldShow)
        binding?.removeClickView?.setVisibleOrGone(shouldShow)
        binding?.minusVoidView?.setVisibleOrGone(!shouldShow)
    }

    fun setShouldShowMinusButton(shouldShow: Boolean) {
        shouldShowMinusButton = shouldShow
        val params = binding?.amountTextView?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Without a minus button, the amount text gets a fixed 32dp width instead of wrapping its
        // content.
        params.width = if (shouldShow) ViewGroup.LayoutParams.WRAP_CONTENT else PixelUtils.convertDptoPx(32f)
        binding?.amountTextView?.layoutParams = params
    }

    fun setupView(delegate: AddRemoveButtonViewDelegate?, amount: Int = 0, cartMYOMode: Boolean = false) {
        this.delegate = delegate
        this.cartMYOMode = cartMYOMode
        binding?.removeClickView?.setOnClickListener {
            updateAmount(amount)
            delegate?.minusButtonClicked()
        }
        binding?.addClickView?.setOnClickListener {
            updateAmount(amount)
            delegate?.addButtonClicked()
        }
        updateAmount(amount)
    }

    fun updateColorsWithRAD() {
        binding?.buttonBgCardview?.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.containerView?.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.borderViewLayout?.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
        binding?.amountTextView?.setTextColor(neutralScheme.basicAccent.intColor)
        binding?.minusButton?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        binding?.addButton?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
    }

    companion object
}
