/*
 * Runs one optional callback when back is released while the keyboard is open, before the keyboard
 * itself handles the key.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

/**
 * The edit text of the app's text fields; it reports the keyboard being closed with back.
 */
class BoxTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    /**
     * Setting another callback replaces this one, and null removes it.
     */
    private var onKeyPreImeBack: (() -> Unit)? = null

    fun setOnKeyPreImeBack(callback: (() -> Unit)?) {
        onKeyPreImeBack = callback
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Filtering on ACTION_UP makes one back press fire the callback once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onKeyPreImeBack?.invoke()
        }
        // The key is not consumed here, so the default handling still receives it.
        return super.onKeyPreIme(keyCode, event)
    }
}
