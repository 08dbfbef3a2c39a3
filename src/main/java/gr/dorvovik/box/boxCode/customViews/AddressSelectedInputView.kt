/*
 * Shows one address option as an icon with either a read-only label or an editable field, plus an
 * optional close button. expand swaps which of the two is visible, and setSelected recolours the
 * icon and label from the neutral scheme. Edits in the field and taps on close go to the single
 * listener set through setAddressSelectedInputListener. value reads back the field's text.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.ViewAddressSelectBinding

class AddressSelectedInputView : FrameLayout {
    private var binding: ViewAddressSelectBinding? = null
    private var addressSelectedInputListener: AddressSelectedInputListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The layout is inflated without attaching it, then added explicitly. The click and change
     * handlers are wired here, so they exist before any listener is set and do nothing until one
     * is.
     */
    init {
        binding = ViewAddressSelectBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root ?: null)
        initUI()
    }

    private fun initUI() {
        binding?.close?.setColorFilter(neutralScheme.basicText.intColor)
        binding?.close?.setOnClickListener {
            addressSelectedInputListener?.onCloseClicked()
        }

        binding?.addressTypeEditTextView?.setOnValueChangeCallback { newValue ->
            addressSelectedInputListener?.onValueChanged(newValue)
        }
    }

    fun setInputValue(text: String?) {
        binding?.addressTypeEditTextView?.setInputValue(text)
    }

    /**
     * true shows the editable field and hides the label, and false does the reverse, so this
     * method never shows both together.
     */
    fun expand(flag: Boolean) {
        binding?.valueTextView?.let { it.setVisibleOrGone(!flag) }
        binding?.addressTypeEditTextView?.let { it.setVisibleOrGone(flag) }
    }

    fun showCloseButton(flag: Boolean) {
        binding?.close?.let { it.setVisibleOrGone(flag) }
    }

    fun setAddressSelectedInputListener(addressSelectedInputListener: AddressSelectedInputListener?) {
        this.addressSelectedInputListener = addressSelectedInputListener
    }

    /**
     * Falls back to an empty string when the binding or field is absent, so callers never receive
     * null.
     */
    val value: String
        get() = binding?.addressTypeEditTextView?.text ?: ""

    /**
     * Calls super first so the selected state is stored. It then tints the icon and label with the
     * dominant text colour when selected and the basic text colour otherwise.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            binding?.image?.setColorFilter(neutralScheme.basicTextDominant.intColor)
            binding?.valueTextView?.setTextColor(neutralScheme.basicTextDominant.intColor)
        } else {
            binding?.image?.setColorFilter(neutralScheme.basicText.intColor)
            binding?.valueTextView?.setTextColor(neutralScheme.basicText.intColor)
        }
    }

    fun setImage(imageId: Int) {
        binding?.image?.setImageDrawable(ContextCompat.getDrawable(context, imageId))
    }

    fun setText(text: String?) {
        binding?.valueTextView?.setText(text.getOrEmpty())
    }

    fun setHint(hintText: String?) {
        binding?.addressTypeEditTextView?.setHintText(hintText, true)
    }


    interface AddressSelectedInputListener {
        fun onValueChanged(value: String?)
        fun onCloseClicked()
    }

}
