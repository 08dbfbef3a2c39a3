/*
 * Renders the checkout comment section from shared checkout state: update pushes the title,
 * toggle, text and limits into the inflated layout and wires user actions back out through
 * callbacks. The switch only reports clicks, while the comment text is sent out on every edit and
 * on Done.
 */
package gr.dorvovik.box.boxCode.customViews.checkout

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.CheckoutCommentsSectionBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

class CheckoutCommentsView  : ViewWithState<KmmCheckoutState.CommentSection, CheckoutCommentsSectionBinding> {

    /**
     * Inflated unattached so init can add the root itself; this initializer must stay above init,
     * since Kotlin runs them in textual order and init reads binding.
     */
    override var binding: CheckoutCommentsSectionBinding? = CheckoutCommentsSectionBinding.inflate(LayoutInflater.from(context), this, false)

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    init {
        addView(binding?.root)
    }

    fun update(data: KmmCheckoutState.CommentSection, onCommentToggleListener: (()-> Unit)?, onSaveOrderComment: ((String) -> Unit)?, closeKeyboard: (() -> Unit)?)= updateData(data) {
        binding?.commentsTitle?.setText(it.title)
        binding?.commentsSwitch?.setChecked(it.isChecked)
        // The keyboard is closed whenever the section is off, before the field is hidden below.
        if(!it.isChecked){
            closeKeyboard?.invoke()
        }
        binding?.commentsEditText?.setVisibleOrGone(it.isChecked)
        // Focus the field only when the comment section has just been switched on
        if(it.isChecked && inputData?.isChecked == false){
            binding?.commentsEditText?.requestEditTextFocus()
        }
        // A null comment clears the field instead of leaving the earlier text.
        binding?.commentsEditText?.setText(it.comment  ?: "")
        binding?.commentsEditText?.setHintNonFloating(it.hintText)
        binding?.commentsEditText?.setMaxLines(it.maxLines)
        binding?.commentsEditText?.setMaxLength(it.maxLength)
        binding?.commentsEditText?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)

        binding?.commentsEditText?.onDoneClicked {
            onSaveOrderComment?.invoke(binding?.commentsEditText?.text ?: "")
            closeKeyboard?.invoke()
        }
        // Every edit sends the whole current text, so the saved comment follows each keystroke,
        // not only Done.
        binding?.commentsEditText?.doAfterTextChanged {
            onSaveOrderComment?.invoke(binding?.commentsEditText?.text ?: "")
        }

        // A click is only forwarded; the switch's shown state is set again from isChecked on the
        // next update.
        binding?.commentsSwitch?.setOnSingleClickListener {
            onCommentToggleListener?.invoke()
        }
    }
}
