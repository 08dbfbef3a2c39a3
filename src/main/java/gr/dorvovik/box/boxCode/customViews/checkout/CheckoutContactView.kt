/*
 * Renders the checkout contact-phone section: update fills a phone-type field from state and
 * checks it with the state's validationFunction, showing the result as the field's error. The
 * entered text goes out through checkThePhone when the user presses Done or leaves with back.
 */
package gr.dorvovik.box.boxCode.customViews.checkout

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import gr.dorvovik.box.databinding.CheckoutContactSectionBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

class CheckoutContactView  : ViewWithState<KmmCheckoutState.ContactSection, CheckoutContactSectionBinding> {

    override var binding: CheckoutContactSectionBinding? = CheckoutContactSectionBinding.inflate(LayoutInflater.from(context), this, false)

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    init {
        addView(binding?.root)
    }

    fun update(data: KmmCheckoutState.ContactSection, checkThePhone: ((String) -> Unit)?)= updateData(data) {
        binding?.title?.setText(it.title)
        binding?.contactPhoneEditText?.setText(it.value ?: "")
        binding?.contactPhoneEditText?.setHintNonFloating(it.hintText)
        binding?.contactPhoneEditText?.setInputType(InputType.TYPE_CLASS_PHONE)
        binding?.contactPhoneEditText?.setImeAction(EditorInfo.IME_ACTION_DONE)
        // Errors show on update only when checkForErrors is set, and the check reads the field's
        // text just set from value above.
        binding?.contactPhoneEditText?.setError(if(it.checkForErrors) it.validationFunction.invoke(binding?.contactPhoneEditText?.text ?: "") else null)
        // Here s is the typed text while it still names the section state, so its
        // validationFunction is used; a null s counts as empty.
        binding?.contactPhoneEditText?.onDoneClicked { s ->
            binding?.contactPhoneEditText?.setError(it.validationFunction.invoke(s ?: ""))
            checkThePhone?.invoke(s ?: "")
        }
        binding?.contactPhoneEditText?.onBackListener { s ->
            binding?.contactPhoneEditText?.setError(it.validationFunction.invoke(s ?: ""))
            checkThePhone?.invoke(s ?: "")
        }
    }
}
