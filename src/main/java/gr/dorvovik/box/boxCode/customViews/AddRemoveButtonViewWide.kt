/*
 * Renders a wider quantity stepper: it inflates its layout, colours it from the neutral scheme and
 * shows an amount with an optional minus control. setupView wires both click areas to re-render
 * the captured amount and then notify the delegate. Unlike the compact view, it resizes the add
 * click area along with the minus button and has no plus placeholder.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxAddRemoveButtonViewWideBinding

class AddRemoveButtonViewWide
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var binding: BoxAddRemoveButtonViewWideBinding? = null
    private var delegate: AddRemoveButtonViewDelegate? = null
    // Set only through setShouldShowMinusButton and read at the next render.
    private var shouldShowMinusButton = true
    private var cartMYOMode = false

    init {
        binding = BoxAddRemoveButtonViewWideBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        updateColorsWithRAD()
        updateAmount(0)
    }

    private fun showMinusButton(show: Boolean) {
        val showMinus = show && shouldShowMinusButton
        binding?.minusButton?.setVisibleOrGone(showMinus)
        binding?.removeClickView?.setVisibleOrGone(showMinus)

        // The add area is 60dp wide while the minus button shows and 0 otherwise, so at amount 0
        // it gets width 0.
        binding?.addClickView?.layoutParams?.width = if (showMinus) AmountUtils.convertDpToPixel(60f) else 0
    }

    private fun updateAmount(amount: Int) {
        if (amount > 0) {
            showMinusButton(true)
            binding?.amountTextView?.setVisibility(View.VISIBLE)
        } else {
            showMinusButton(false)
            // A zero amount shows "0" only in cart mode; otherwise the amount text is gone.
            binding?.amountTextView?.setVisibleOrGone(cartMYOMode)
        }
        binding?.amountTextView?.text = amount.toString()
    }

    fun setShouldShowMinusButton(shouldShow: Boolean) {
        // This does not re-render, so the change shows only after the next updateAmount call, for
        // example through setupView.
        shouldShowMinusButton = shouldShow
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
        binding?.containerView?.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.borderViewLayout?.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
        binding?.amountTextView?.setTextColor(neutralScheme.basicAccent.intColor)
        binding?.minusButton?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        binding?.addButton?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
    }

    companion object
}
